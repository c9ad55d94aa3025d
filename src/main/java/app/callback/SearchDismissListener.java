/*
 * Receives the system search dialog's dismiss event and ignores it.
 */
package app.callback;

import android.app.SearchManager;

public final class SearchDismissListener implements SearchManager.OnDismissListener {
    @Override
    public final void onDismiss() {
    }
}
