/*
 * Caches the views of one bundle row when the holder is built, so binding does not look them up on
 * every bind.
 */
package app.orders;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvaria.query.yts.R;

/**
 * A row of item_ymb_pack: a bundle code.
 */
public final class OffersViewHolder extends RecyclerView.ViewHolder {
    /**
     * Kept so ItemClickListener, for code 3, can follow it to the adapter's rowListener.
     */
    public final OrderListAdapter adapter;
    public final TextView name;
    public final TextView minutes;
    public final TextView msg;
    public final TextView netBalance;
    public final TextView price;
    public final TextView cost;
    public final ImageView image;
    /**
     * The three ImageButtons are only found here; this class sets no click handling on them.
     */
    public final ImageButton firstButton;
    public final ImageButton secondButton;
    public final ImageButton thirdButton;

    public OffersViewHolder(OrderListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Each lookup returns null if the layout lacks that id, and the final field keeps that
        // null.
        name = itemView.findViewById(R.id.pack_name);
        minutes = itemView.findViewById(R.id.pack_minutes);
        msg = itemView.findViewById(R.id.pack_msg);
        netBalance = itemView.findViewById(R.id.pack_net_balance);
        price = itemView.findViewById(R.id.pack_price);
        cost = itemView.findViewById(R.id.pack_cost);
        image = itemView.findViewById(R.id.pack_image);
        firstButton = itemView.findViewById(R.id.pack_first_button);
        secondButton = itemView.findViewById(R.id.pack_second_button);
        thirdButton = itemView.findViewById(R.id.pack_third_button);
    }
}
