/*
 * Recomputes three adapter fields after every scroll movement, so they describe the list as it
 * stands after the latest scroll.
 */
package k2;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.orders.OrderListAdapter;

/**
 * Keeps the adapter's scroll bookkeeping: the last row on screen, how many rows are still below
 * it, and whether the list has been scrolled to its end. The code is the adapter mode plus one.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final OrderListAdapter adapter;
    public final LinearLayoutManager layoutManager;
    public final int code;

    public ScrollListener(OrderListAdapter adapter, LinearLayoutManager layoutManager, int code) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
        this.code = code;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        adapter.pendingIndex = layoutManager.findLastVisibleItemPosition();
        // For example, 20 rows with row 17 last visible gives 20 - 1 - 17 = 2 rows below, so
        // expanded is false; at row 19 it is 0 and expanded turns true. An empty list gives
        // NO_POSITION (-1) and 0 - 1 + 1 = 0, so it counts as scrolled to its end.
        adapter.pendingCount = adapter.getItemCount() - 1 - adapter.pendingIndex;
        adapter.expanded = adapter.pendingCount <= 0;
    }
}
