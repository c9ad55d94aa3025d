/*
 * Each callback returns the wrapped listener's answer unchanged, so its true or false still
 * decides whether the action view expands or collapses; a null listener throws
 * NullPointerException at the first event, not at construction.
 */
package app.menu;

import android.view.MenuItem;

/**
 * Passes a menu item's expand and collapse on to the wrapped listener.
 */
public final class ActionExpandListenerWrapper implements MenuItem.OnActionExpandListener {
    public final MenuItem.OnActionExpandListener listener;

    public ActionExpandListenerWrapper(MenuItem.OnActionExpandListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem item) {
        return listener.onMenuItemActionExpand(item);
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem item) {
        return listener.onMenuItemActionCollapse(item);
    }
}
