/*
 * One instance per bound row carries the holder, the row's item and a code. On click it casts the
 * holder to that row's holder class, follows its adapter to rowListener, casts rowListener to the
 * matching callback interface, and passes the item cast to its model type.
 */
package k2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvaria.query.yts.model.Item_Exch;
import com.lorvaria.query.yts.model.Item_Offers_yme;
import com.lorvaria.query.yts.model.Item_Soper;
import com.lorvaria.query.yts.model.Item_msg;
import com.lorvaria.query.yts.model.Item_yem;

import app.callback.MsgSerYmbRefreshListener;
import app.orders.ExchItemListener;
import app.orders.ExchViewHolder;
import app.orders.ItemSelectListener;
import app.orders.MenuSelectListener;
import app.orders.MsgViewHolder;
import app.orders.OffersViewHolder;
import app.orders.SoperViewHolder;
import app.orders.YmbRowViewHolder;
import rates.YemNetMenuHandler;

/**
 * A tap on a row of an OrderListAdapter. The code is the adapter mode plus one (1 exchange rate, 2
 * message, 3 bundle, 4 offer, 5 internet package); it picks the row callback, which is read from
 * the adapter's rowListener when the row is tapped.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public final Object item;
    public final int position;
    public final int code;

    public ItemClickListener(RecyclerView.ViewHolder holder, Object item, int position, int code) {
        this.holder = holder;
        this.item = item;
        this.position = position;
        this.code = code;
    }

    @Override
    public final void onClick(View v) {
        // Holder, item and rowListener types must all match the code; a mismatch throws
        // ClassCastException at tap time, not when the listener is made.
        switch (code) {
            case 1:
                ((ExchItemListener) ((ExchViewHolder) holder).adapter.rowListener).showDetails((Item_Exch) item);
                return;
            case 2:
                ((MsgSerYmbRefreshListener) ((MsgViewHolder) holder).adapter.rowListener).onMessageSelected((Item_msg) item);
                return;
            case 3:
                ((ItemSelectListener) ((OffersViewHolder) holder).adapter.rowListener).onOfferSelected((Item_Offers_yme) item);
                return;
            case 4:
                ((MenuSelectListener) ((YmbRowViewHolder) holder).adapter.rowListener).onItemSelected((Item_yem) item);
                return;
            // Any code other than 1 to 4 lands here and is handled as an internet package.
            default:
                ((YemNetMenuHandler) ((SoperViewHolder) holder).adapter.rowListener).showFeatures((Item_Soper) item);
        }
    }
}
