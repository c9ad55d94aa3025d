/*
 * Holds the views of one exchange-rate row, looked up once when the holder is made so binding need
 * not search the layout again.
 */
package app.orders;

import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvaria.query.yts.R;

/**
 * A row of item_row_exch: an exchange rate.
 */
public final class ExchViewHolder extends RecyclerView.ViewHolder {
    /**
     * Read by ItemClickListener for code 1 to reach the adapter's rowListener.
     */
    public final OrderListAdapter adapter;
    public final TextView title;
    public final TextView subtitle;
    public final TextView detail;
    public final ImageView image;
    public final ImageView icon;

    public ExchViewHolder(OrderListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Each lookup yields null if the layout lacks that id.
        title = itemView.findViewById(R.id.exch_title);
        subtitle = itemView.findViewById(R.id.exch_subtitle);
        detail = itemView.findViewById(R.id.exch_detail);
        image = itemView.findViewById(R.id.exch_image);
        icon = itemView.findViewById(R.id.exch_icon);
    }
}
