/*
 * Caches the views of one offer row once per holder, so binding skips the layout search.
 */
package app.orders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvaria.query.yts.R;

/**
 * A row of item_row_ymb: an offer.
 */
public final class YmbRowViewHolder extends RecyclerView.ViewHolder {
    /**
     * Read by ItemClickListener for code 4 to reach the adapter's rowListener.
     */
    public final OrderListAdapter adapter;
    public final TextView title;
    public final TextView subtitle;
    public final ImageView image;
    /**
     * A plain View, so only View methods apply to it without a cast.
     */
    public final View border;

    public YmbRowViewHolder(OrderListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        title = itemView.findViewById(R.id.row_title);
        subtitle = itemView.findViewById(R.id.row_subtitle);
        image = itemView.findViewById(R.id.row_image);
        border = itemView.findViewById(R.id.row_border);
    }
}
