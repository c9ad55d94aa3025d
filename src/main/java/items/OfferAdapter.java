/*
 * Mixes NavItem and NativeAd entries in one list and tells them apart with instanceof. Both kinds
 * inflate the same item_nav layout into the same holder. An ad row hides the icon, shows the
 * headline and takes no taps, while a nav row shows its icon and title and sends taps to
 * clickListener.
 */
package items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.lorvaria.query.yts.R;

import java.util.ArrayList;

/**
 * The home list: a row of icon and title for each NavItem, whose tap goes to clickListener, and a
 * row with the headline for each NativeAd put into the list. The adapter keeps its own copy of the
 * entries, so changing items leaves the caller's list alone.
 */
public final class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.RowHolder> {
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_AD = 1;

    public final Context context;
    public final RecyclerView recyclerView;
    public final ArrayList<Object> items;
    public OnItemClickListener clickListener;

    /**
     * entries is a raw list; anything other than a NavItem or NativeAd in it fails with
     * ClassCastException when its row is bound.
     */
    public OfferAdapter(Context context, ArrayList entries, RecyclerView recyclerView) {
        this.context = context;
        this.items = new ArrayList<Object>(entries);
        this.recyclerView = recyclerView;
    }

    public final void refresh() {
        // Redraws every row; items is a public list, so a caller who changes it calls this
        // afterwards.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemViewType(int position) {
        // Two view types keep RecyclerView from handing an ad row's holder to a nav row, even
        // though both use the same layout.
        return items.get(position) instanceof NativeAd ? TYPE_AD : TYPE_ITEM;
    }

    @Override
    public final RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nav, parent, false));
    }

    @Override
    public final void onBindViewHolder(RowHolder holder, int position) {
        Object entry = items.get(position);
        if (entry instanceof NativeAd) {
            holder.icon.setVisibility(View.GONE);
            holder.title.setText(((NativeAd) entry).getHeadline());
            // An ad row sets no click handler from this adapter.
            holder.itemView.setOnClickListener(null);
            return;
        }
        NavItem item = (NavItem) entry;
        holder.icon.setVisibility(View.VISIBLE);
        holder.icon.setImageResource(item.icon);
        holder.title.setText(item.title);
        // The lambda reads clickListener at tap time, so a listener set after binding still gets
        // taps, and a null one makes the tap do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.openOffer(item);
            }
        });
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;

        public RowHolder(View itemView) {
            super(itemView);
            // Both lookups return null if item_nav lacks the id, and binding would then throw.
            icon = itemView.findViewById(R.id.nav_icon);
            title = itemView.findViewById(R.id.nav_title);
        }
    }
}
