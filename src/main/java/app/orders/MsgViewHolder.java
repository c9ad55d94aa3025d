/*
 * Caches the views of one message-service row when the holder is built, so binding does not search
 * the layout again.
 */
package app.orders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvaria.query.yts.R;

/**
 * A row of item_msg: a Yemen Mobile message service.
 */
public final class MsgViewHolder extends RecyclerView.ViewHolder {
    /**
     * Kept so ItemClickListener, for code 2, can follow it to the adapter's rowListener.
     */
    public final OrderListAdapter adapter;
    public final TextView title;
    public final TextView subtitle;
    public final TextView detail;
    public final TextView code;
    public final TextView noCode;
    public final TextView tariff;
    /**
     * Held as a plain View, so only View methods such as visibility apply to it without a cast.
     */
    public final View serviceLayout;
    public final View cancelLayout;
    public final TextView serviceCategory;
    public final TextView cancelCategory;

    public MsgViewHolder(OrderListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Each lookup returns null if the inflated layout lacks that id, and because the fields
        // are final that null stays for the holder's life.
        title = itemView.findViewById(R.id.msg_title);
        subtitle = itemView.findViewById(R.id.msg_subtitle);
        detail = itemView.findViewById(R.id.msg_detail);
        code = itemView.findViewById(R.id.msg_code);
        noCode = itemView.findViewById(R.id.msg_no_code);
        tariff = itemView.findViewById(R.id.msg_tariff);
        serviceLayout = itemView.findViewById(R.id.msg_service_layout);
        cancelLayout = itemView.findViewById(R.id.msg_cancel_layout);
        serviceCategory = itemView.findViewById(R.id.msg_service_category);
        cancelCategory = itemView.findViewById(R.id.msg_cancel_category);
    }
}
