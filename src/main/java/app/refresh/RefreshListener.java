package app.refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A list's pull-to-refresh handler: onRefresh reloads the list on screen.
 */
public interface RefreshListener extends SwipeRefreshLayout.OnRefreshListener {
}
