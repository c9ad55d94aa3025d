/*
 * Filters search suggestions for a client that must also be a SuggestionsAdapter and a
 * BaseCursorAdapter, since every method casts it. performFiltering runs the query through g on the
 * Filter's worker thread and returns the cursor, and publishResults hands a new cursor to b on the
 * UI thread.
 */
package search;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import androidx.appcompat.widget.SuggestionsAdapter;

public final class SuggestionCursorFilter extends Filter {
    public final FilterClient client;

    public SuggestionCursorFilter(FilterClient adapterClient) {
        this.client = adapterClient;
    }

    @Override
    public final CharSequence convertResultToString(Object obj) {
        return ((SuggestionsAdapter) this.client).c((Cursor) obj);
    }

    @Override
    public final FilterResults performFiltering(CharSequence charSequence) {
        SuggestionsAdapter suggestionsAdapter = (SuggestionsAdapter) this.client;
        String query = charSequence == null ? "" : charSequence.toString();
        Cursor filtered = null;
        View parentView = suggestionsAdapter.r;
        // Visibility 0 is View.VISIBLE; the query runs only when r and its window are both
        // visible, otherwise the result stays empty.
        boolean windowActive = parentView.getVisibility() == 0;
        if (windowActive && parentView.getWindowVisibility() == 0) {
            try {
                filtered = suggestionsAdapter.g(suggestionsAdapter.s, query);
                if (filtered != null) {
                    // Touch the cursor so the query runs on this background thread.
                    filtered.getCount();
                }
            } catch (RuntimeException e) {
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                filtered = null;
            }
        }
        FilterResults results = new FilterResults();
        if (filtered != null) {
            results.count = filtered.getCount();
            results.values = filtered;
        } else {
            // A skipped or failed query yields count 0 and null values.
            results.count = 0;
            results.values = null;
        }
        return results;
    }

    @Override
    public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        FilterClient filterClient = this.client;
        Cursor currentCursor = ((BaseCursorAdapter) filterClient).cursor;
        // Null values or the cursor already held leave the adapter unchanged, so an empty result
        // never clears the current suggestions.
        if (filterResults.values != null && filterResults.values != currentCursor) {
            ((SuggestionsAdapter) filterClient).b((Cursor) filterResults.values);
        }
    }
}
