/*
 * Caches the views of one internet-package row once per holder, so binding skips the layout
 * search.
 */
package app.orders;

import android.widget.TextView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvaria.query.yts.R;

/**
 * A row of item_yme_soper: an internet package.
 */
public final class SoperViewHolder extends RecyclerView.ViewHolder {
    /**
     * Read by ItemClickListener in its default branch, which serves code 5 and any code outside 1
     * to 4.
     */
    public final OrderListAdapter adapter;
    public final TextView title;
    public final TextView speed;
    public final TextView upload;
    public final TextView balance;
    public final TextView price;

    public SoperViewHolder(OrderListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        title = itemView.findViewById(R.id.soper_title);
        speed = itemView.findViewById(R.id.soper_speed);
        upload = itemView.findViewById(R.id.soper_upload);
        balance = itemView.findViewById(R.id.soper_balance);
        price = itemView.findViewById(R.id.soper_price);
    }
}
