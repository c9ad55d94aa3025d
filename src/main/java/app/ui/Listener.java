/*
 * Callback for a selection by integer index, or for a cancellation.
 */
package app.ui;

public interface Listener {

    void onSelect(int i);

    void onCancel();
}
