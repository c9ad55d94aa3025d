/*
 * Receives a single boolean outcome, such as a dialog button's result.
 */
package app.ui;

public interface ResultCallback {
    void onResult(boolean confirmed);
}
