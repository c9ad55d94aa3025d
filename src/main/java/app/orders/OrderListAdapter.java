/*
 * Binds a list of data objects to RecyclerView rows in one of five row styles, chosen by a mode
 * number passed to the constructor: mode 1 shows Item_msg entries, 2 Item_Offers_yme, 3 Item_yem,
 * 0 Item_Exch, and 4 or any other value Item_Soper. The constructor keeps the caller's list and
 * RecyclerView and attaches a ScrollListener. getItemViewType marks each non-null entry as row
 * type 1, and onCreateViewHolder inflates the mode's layout for that row type. onBindViewHolder
 * casts the entry to the mode's item class, fills the holder's views, loads images through Glide,
 * picks colors from a type code and sets an ItemClickListener. The mode never changes after
 * construction, and the list is read by reference, so callers change it and then call refresh.
 */
package app.orders;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.media.ErrorReporter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.model.Item_Exch;
import com.lorvaria.query.yts.model.Item_Offers_yme;
import com.lorvaria.query.yts.model.Item_Soper;
import com.lorvaria.query.yts.model.Item_msg;
import com.lorvaria.query.yts.model.Item_yem;

import java.util.ArrayList;
import java.util.List;

import k2.ItemClickListener;
import k2.ScrollListener;
import androidx.core.graphics.drawable.DrawableCompat;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * One adapter class serves all modes: each RecyclerView callback branches on the final viewType
 * field, so a new mode needs a matching case in the constructor, onCreateViewHolder and
 * onBindViewHolder.
 */
public final class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Object rowListener;
    public final int maxItems = 5;
    /**
     * Supplies color and drawable resources, the Glide request scope and the toast context; it is
     * the context given by the caller, not the parent view's context used for inflation.
     */
    public final Context context;
    public int pendingCount;
    public int pendingIndex;
    /**
     * Held so binding can read its layout manager; the constructor also registers the scroll
     * listener on it.
     */
    public final RecyclerView recyclerView;
    /**
     * Raw list shared with the caller: the constructor stores the ArrayList reference itself, so
     * entries the caller adds or removes show up after refresh. Each mode expects entries of one
     * item class and casts them while binding; a mismatched entry raises ClassCastException inside
     * the bind try block, where it is caught.
     */
    public List items;
    /**
     * Mode fixed at construction; it picks the layout, holder class, item class and click number.
     * It is not the per-row view type that RecyclerView passes to onCreateViewHolder, which is the
     * 0 or 1 from getItemViewType.
     */
    public final int viewType;
    public boolean expanded;
    /**
     * Stores the collaborators and registers a ScrollListener built with this adapter, the list's
     * LinearLayoutManager and a number that depends on the mode (2, 3, 4 and 5 for modes 1 to 4, 1
     * otherwise). For modes 0 to 4 the same number goes to ItemClickListener when rows are bound.
     */
    public OrderListAdapter(Context context, ArrayList data, RecyclerView recyclerView, int viewTypeInt) {
        // Assigned first because the switch below reads it.
        this.viewType=viewTypeInt;

        // Every branch assigns context, items and recyclerView because they are final: Java
        // requires each final field to be assigned exactly once on every path, and the default
        // branch makes the switch cover all values. A new case that skips one of them will not
        // compile.
        switch (viewType){
            case 1: {
                this.context = context;
                this.items = data;
                this.recyclerView = recyclerView;
                // Only a LinearLayoutManager or a subclass gets the scroll listener. With no
                // layout manager set yet, getLayoutManager returns null, instanceof is false and
                // no listener is added; a manager attached later does not trigger registration.
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Mode 1 passes 2, the same number its message rows give ItemClickListener.
                    recyclerView.addOnScrollListener(new ScrollListener(this, linearLayoutManager, 2));
                }
                break;
            }
            case 2: {
                this.context = context;
                this.items = data;
                this.recyclerView = recyclerView;
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Mode 2 passes 3, matching the click number of its offer rows.
                    recyclerView.addOnScrollListener(new ScrollListener(this, linearLayoutManager, 3));
                }
                break;
            }
            case 3: {
                this.context = context;
                this.items = data;
                this.recyclerView = recyclerView;
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Mode 3 passes 4, the same number bindYmbRow gives ItemClickListener.
                    recyclerView.addOnScrollListener(new ScrollListener(this, linearLayoutManager, 4));
                }
                break;
            }
            case 4: {
                this.context = context;
                this.items = data;
                this.recyclerView = recyclerView;
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Mode 4 passes 5; its rows bind through the Soper default branch, which also
                    // uses 5.
                    recyclerView.addOnScrollListener(new ScrollListener(this, linearLayoutManager, 5));
                }
                break;
            }

            default: {
                this.context = context;
                this.items = data;
                this.recyclerView = recyclerView;
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Mode 0 and every unlisted mode pass 1; mode 0 rows click with 1 as well.
                    recyclerView.addOnScrollListener(new ScrollListener(this, linearLayoutManager, 1));
                }
            }
        }

    }
    @Override
    public final int getItemCount() {

        // Every mode returns the size of the same list, null entries included, and those null
        // entries become rows of type 0. Because each case returns and a default exists, the
        // switch cannot complete normally, so no return is needed after it.
        switch (viewType){
            case 1: {
                return this.items.size();
            }
            case 2: {
                return this.items.size();
            }
            case 3: {
                return this.items.size();
            }
            case 4: {
                return this.items.size();
            }
            default: {
                return this.items.size();
            }
        }
    }
    /**
     * Rebinds every row through notifyDataSetChanged. Call it after changing the shared list,
     * because the adapter gets no other signal that entries changed.
     */
    public final void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Routes by mode: 1 message rows, 2 offer rows, 3 bindYmbRow, 0 exchange rows, and 4 plus any
     * other value the Soper default branch. Each branch checks the holder class, then inside a try
     * casts the entry at position, attaches a click listener and fills views. Any exception there
     * goes to the catch, and views not yet reached keep what the recycled holder last showed.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 1: {
                // A holder of another class means the holder built for this mode and the one
                // expected here disagree; ErrorReporter.unexpectedHolder receives it first.
                if (!(holder instanceof MsgViewHolder)) {
                    ErrorReporter.unexpectedHolder(holder);
                    // throw null raises a NullPointerException, so binding stops and the exception
                    // propagates out of onBindViewHolder instead of being caught.
                    throw null;
                } else {
                    try  {
                        // The cast runs before any view is set, so a layout manager that is not a
                        // LinearLayoutManager sends control to the catch with none of this row's
                        // views filled.
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        MsgViewHolder msgViewHolder = (MsgViewHolder) holder;
                        // Entries must be Item_msg; the cast is inside the try, so a wrong class
                        // reaches the catch instead of escaping.
                        Item_msg item_msg_1 = (Item_msg) items.get(position);
                        // The listener is replaced on every bind because holders are recycled. It
                        // captures this entry and position, so a click reports the row now shown,
                        // with number 2 for this mode.
                        msgViewHolder.itemView.setOnClickListener(new ItemClickListener(msgViewHolder, item_msg_1, position,2));
                        String serviceName = item_msg_1.Ser_Name;
                        TextView textView = msgViewHolder.title;
                        // The service name follows a fixed label; the five text fields below are
                        // copied as they are.
                        textView.setText("اسم الخدمة |  " + serviceName);

                        msgViewHolder.subtitle.setText(item_msg_1.Sub_number);
                        msgViewHolder.detail.setText(item_msg_1.How_Sub);
                        msgViewHolder.code.setText(item_msg_1.Can_Code);
                        msgViewHolder.noCode.setText(item_msg_1.Can_No_Code);
                        msgViewHolder.tariff.setText(item_msg_1.Tariff);

                        String serviceCategory = item_msg_1.Service_Categ;
                        String cancelCategory = item_msg_1.Cancel_Categ;

                        // A null Service_Categ throws here after the text fields above are already
                        // set, and the category layouts keep their previous visibility.
                        int serviceLength=serviceCategory.length();
                        View view = msgViewHolder.serviceLayout;
                        View view2 = msgViewHolder.cancelLayout;
                        // Both category layouts are hidden only when both strings are empty; if
                        // either has text, both are shown. Example: service "" and cancel "X"
                        // shows the service category with empty text next to "X".
                        if(serviceLength == 0){
                            if (cancelCategory.length() == 0) {
                                // Visibility is set in both directions on every bind, so a
                                // recycled holder hidden for an earlier entry is shown again when
                                // the new entry needs it.
                                view2.setVisibility(View.GONE);
                                view.setVisibility(View.GONE);
                            }else {
                                // Reached only when the service category is empty but the cancel
                                // category has text.
                                view2.setVisibility(View.VISIBLE);
                                view.setVisibility(View.VISIBLE);
                                msgViewHolder.serviceCategory.setText(serviceCategory);
                                msgViewHolder.cancelCategory.setText(cancelCategory);

                            }
                        }else {
                            // Reached whenever the service category has text;
                            // cancelCategory.length() is never called on this path, so a null
                            // cancel value does not throw here.
                            view2.setVisibility(View.VISIBLE);
                            view.setVisibility(View.VISIBLE);
                            msgViewHolder.serviceCategory.setText(serviceCategory);
                            msgViewHolder.cancelCategory.setText(cancelCategory);

                        }

                    }catch (Exception e){
                        // Logs the exception message under the adapter's tag; the row stays as far
                        // as it was bound.
                        Log.e("OrderListAdapter",e.getMessage());
                    }
                }
            }
            // Ends the mode 1 branch; without it control would fall into the offer branch below.
            break;
            case 2: {
                // Mode 2 rows: an OffersViewHolder with text fields, an image and three image
                // buttons tinted by OCType.
                if (!(holder instanceof OffersViewHolder)) {
                    ErrorReporter.unexpectedHolder(holder);
                    throw null;
                } else {
                    try{
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        OffersViewHolder offersViewHolder = (OffersViewHolder) holder;
                        // Entries must be Item_Offers_yme; a wrong class is caught and logged like
                        // any other failure in this branch.
                        Item_Offers_yme item_offers_yme_1 = (Item_Offers_yme) items.get(position);
                        (offersViewHolder.itemView).setOnClickListener(new ItemClickListener(offersViewHolder, item_offers_yme_1, position,3));
                        // The name gets a leading space; the five fields below are copied
                        // unchanged.
                        offersViewHolder.name.setText(" " + item_offers_yme_1.Name);
                        offersViewHolder.minutes.setText(item_offers_yme_1.CG_minutes);
                        offersViewHolder.msg.setText(item_offers_yme_1.CG_msg);
                        offersViewHolder.netBalance.setText(item_offers_yme_1.CG_net_balance);
                        offersViewHolder.price.setText(item_offers_yme_1.CG_Price);
                        offersViewHolder.cost.setText(item_offers_yme_1.Cost);
                        // Image load for ImageId: load, then into, the same order used for every
                        // image load in this adapter.
                        RequestManager requestManager = Glide.with(context);
                        // The request is scoped to the adapter's context, and into() replaces any
                        // earlier request on the same ImageView, so a recycled row's previous load
                        // is cancelled.
                        DrawableRequestBuilder request = requestManager.load(item_offers_yme_1.ImageId);
                        request.into(offersViewHolder.image);
                        // In every matched branch below, all three buttons are tinted together
                        // with the same color as the name.
                        ImageButton appCompatImageButton = offersViewHolder.firstButton;
                        ImageButton appCompatImageButton2 = offersViewHolder.secondButton;
                        ImageButton appCompatImageButton3 = offersViewHolder.thirdButton;
                        // OCType is compared case-insensitively against AYMB, AYOU, ASBF, AWAI,
                        // SMOB, ASTC, AUMN, JORG, EGORG, EGWE and AFON, in that order, and the
                        // first match wins. A null OCType throws NullPointerException into the
                        // catch after the text and image are set. Example: "aymb" matches the
                        // first test and picks red1_yem11.
                        boolean type1 = item_offers_yme_1.OCType.equalsIgnoreCase("AYMB");
                        if (type1) {
                            TextView textView = offersViewHolder.name;
                            // The name uses a plain color int read from the adapter's context,
                            // while the buttons take a ColorStateList read through each button's
                            // own resources.
                            int color = context.getResources().getColor(R.color.red1_yem11);
                            textView.setTextColor(color);
                            ColorStateList color4 = appCompatImageButton.getResources().getColorStateList(R.color.red1_yem11);
                            // Tinting pattern used for every button: take the current drawable,
                            // wrap it with DrawableCompat so setTintList works across API levels,
                            // apply the list, then set the wrapped drawable back. The wrap may be
                            // a new object, so setting it back is what makes the button draw the
                            // tinted one.
                            Drawable drawable_s = appCompatImageButton.getDrawable();
                            Drawable drawable5 = DrawableCompat.wrap(drawable_s);
                            DrawableCompat.setTintList(drawable5, color4);
                            appCompatImageButton.setImageDrawable(drawable5);
                            // Second button, same steps and same color.
                            ColorStateList color6 = appCompatImageButton2.getResources().getColorStateList(R.color.red1_yem11);
                            Drawable drawable = appCompatImageButton2.getDrawable();
                            Drawable drawable7 = DrawableCompat.wrap(drawable);
                            DrawableCompat.setTintList(drawable7, color6);
                            appCompatImageButton2.setImageDrawable(drawable7);
                            // Third button, same steps and same color.
                            ColorStateList color8 = appCompatImageButton3.getResources().getColorStateList(R.color.red1_yem11);
                            Drawable drawable_o = appCompatImageButton3.getDrawable();
                            Drawable drawable9 = DrawableCompat.wrap(drawable_o);
                            DrawableCompat.setTintList(drawable9, color8);
                            appCompatImageButton3.setImageDrawable(drawable9);
                        } else {
                            // AYOU uses act_you3 for the name and all three buttons.
                            type1 = item_offers_yme_1.OCType.equalsIgnoreCase("AYOU");
                            if (type1) {
                                TextView textView_o = offersViewHolder.name;
                                int color_o = context.getResources().getColor(R.color.act_you3);
                                textView_o.setTextColor(color_o);
                                ColorStateList color10 = appCompatImageButton.getResources().getColorStateList(R.color.act_you3);
                                Drawable drawable_10 = appCompatImageButton.getDrawable();
                                Drawable drawable11 = DrawableCompat.wrap(drawable_10);
                                DrawableCompat.setTintList(drawable11, color10);
                                appCompatImageButton.setImageDrawable(drawable11);
                                ColorStateList color12 = appCompatImageButton2.getResources().getColorStateList(R.color.act_you3);
                                Drawable drawable_12 = appCompatImageButton2.getDrawable();
                                Drawable drawable13 = DrawableCompat.wrap(drawable_12);
                                DrawableCompat.setTintList(drawable13, color12);
                                appCompatImageButton2.setImageDrawable(drawable13);
                                ColorStateList color14 = appCompatImageButton3.getResources().getColorStateList(R.color.act_you3);
                                Drawable drawable_14 = appCompatImageButton3.getDrawable();
                                Drawable drawable15 = DrawableCompat.wrap(drawable_14);
                                DrawableCompat.setTintList(drawable15, color14);
                                appCompatImageButton3.setImageDrawable(drawable15);
                            } else {
                                // ASBF uses act_sbf for the name and all three buttons.
                                type1 = item_offers_yme_1.OCType.equalsIgnoreCase("ASBF");
                                if (type1) {
                                    TextView textView_asbf = offersViewHolder.name;
                                    int color_asbf = context.getResources().getColor(R.color.act_sbf);
                                    textView_asbf.setTextColor(color_asbf);
                                    ColorStateList color16 = appCompatImageButton.getResources().getColorStateList(R.color.act_sbf);
                                    Drawable drawable_16 = appCompatImageButton.getDrawable();
                                    Drawable drawable17 = DrawableCompat.wrap(drawable_16);
                                    DrawableCompat.setTintList(drawable17, color16);
                                    appCompatImageButton.setImageDrawable(drawable17);
                                    ColorStateList color18 = appCompatImageButton2.getResources().getColorStateList(R.color.act_sbf);
                                    Drawable drawable_18 = appCompatImageButton2.getDrawable();
                                    Drawable drawable19 = DrawableCompat.wrap(drawable_18);
                                    DrawableCompat.setTintList(drawable19, color18);
                                    appCompatImageButton2.setImageDrawable(drawable19);
                                    ColorStateList color20 = appCompatImageButton3.getResources().getColorStateList(R.color.act_sbf);
                                    Drawable drawable_20 = appCompatImageButton3.getDrawable();
                                    Drawable drawable21 = DrawableCompat.wrap(drawable_20);
                                    DrawableCompat.setTintList(drawable21, color20);
                                    appCompatImageButton3.setImageDrawable(drawable21);
                                } else {
                                    // AWAI uses act_yyy for the name and all three buttons.
                                    type1 = item_offers_yme_1.OCType.equalsIgnoreCase("AWAI");
                                    if (type1) {
                                        TextView textView22 = offersViewHolder.name;
                                        int color_yy = context.getResources().getColor(R.color.act_yyy);

                                        textView22.setTextColor(color_yy);
                                        ColorStateList color22 = appCompatImageButton.getResources().getColorStateList(R.color.act_yyy);
                                        Drawable drawable_22 = appCompatImageButton.getDrawable();
                                        Drawable drawable23 = DrawableCompat.wrap(drawable_22);
                                        DrawableCompat.setTintList(drawable23, color22);
                                        appCompatImageButton.setImageDrawable(drawable23);
                                        ColorStateList color24 = appCompatImageButton2.getResources().getColorStateList(R.color.act_yyy);
                                        Drawable drawable_24 = appCompatImageButton2.getDrawable();
                                        Drawable drawable25 = DrawableCompat.wrap(drawable_24);
                                        DrawableCompat.setTintList(drawable25, color24);
                                        appCompatImageButton2.setImageDrawable(drawable25);
                                        ColorStateList color26 = appCompatImageButton3.getResources().getColorStateList(R.color.act_yyy);
                                        Drawable drawable_26 = appCompatImageButton3.getDrawable();
                                        Drawable drawable27 = DrawableCompat.wrap(drawable_26);
                                        DrawableCompat.setTintList(drawable27, color26);
                                        appCompatImageButton3.setImageDrawable(drawable27);
                                    } else {
                                        // SMOB uses act_smob for the name and all three buttons.
                                        type1 = item_offers_yme_1.OCType.equalsIgnoreCase("SMOB");
                                        if (type1) {
                                            TextView textView_smb = offersViewHolder.name;
                                            int color_smb = context.getResources().getColor(R.color.act_smob);
                                            textView_smb.setTextColor(color_smb);
                                            ColorStateList color28 = appCompatImageButton.getResources().getColorStateList(R.color.act_smob);
                                            Drawable drawable_smb = appCompatImageButton.getDrawable();
                                            Drawable drawable29 = DrawableCompat.wrap(drawable_smb);
                                            DrawableCompat.setTintList(drawable29, color28);
                                            appCompatImageButton.setImageDrawable(drawable29);
                                            ColorStateList color30 = appCompatImageButton2.getResources().getColorStateList(R.color.act_smob);
                                            Drawable drawable_30 = appCompatImageButton2.getDrawable();
                                            Drawable drawable31 = DrawableCompat.wrap(drawable_30);
                                            DrawableCompat.setTintList(drawable31, color30);
                                            appCompatImageButton2.setImageDrawable(drawable31);
                                            ColorStateList color32 = appCompatImageButton3.getResources().getColorStateList(R.color.act_smob);
                                            Drawable drawable_32 = appCompatImageButton3.getDrawable();
                                            Drawable drawable33 = DrawableCompat.wrap(drawable_32);
                                            DrawableCompat.setTintList(drawable33, color32);
                                            appCompatImageButton3.setImageDrawable(drawable33);
                                        } else {
                                            // ASTC uses act_astc for the name and all three
                                            // buttons.
                                            type1 = item_offers_yme_1.OCType.equalsIgnoreCase("ASTC");
                                            if (type1) {
                                                TextView textView_astc = offersViewHolder.name;
                                                int color_astc = context.getResources().getColor(R.color.act_astc);
                                                textView_astc.setTextColor(color_astc);
                                                ColorStateList color34 =
                                                        appCompatImageButton
                                                                .getResources()
                                                                .getColorStateList(R.color.act_astc);
                                                Drawable drawable_astc =
                                                        appCompatImageButton.getDrawable();
                                                Drawable drawable35 = DrawableCompat.wrap(drawable_astc);
                                                DrawableCompat.setTintList(drawable35,
                                                        color34);
                                                appCompatImageButton.setImageDrawable(drawable35);
                                                ColorStateList color36 = appCompatImageButton2.getResources().getColorStateList(R.color.act_astc);
                                                Drawable drawable_37 = appCompatImageButton2.getDrawable();
                                                Drawable drawable37 = DrawableCompat.wrap(drawable_37);
                                                DrawableCompat.setTintList(drawable37, color36);
                                                appCompatImageButton2.setImageDrawable(drawable37);
                                                ColorStateList color38 = appCompatImageButton3.getResources().getColorStateList(R.color.act_astc);
                                                Drawable drawable_38 = appCompatImageButton3.getDrawable();
                                                Drawable drawable39 = DrawableCompat.wrap(drawable_38);
                                                DrawableCompat.setTintList(drawable39, color38);
                                                appCompatImageButton3.setImageDrawable(drawable39);
                                            } else {
                                                // AUMN uses act_aumn3 for the name and all three
                                                // buttons.
                                                type1 = item_offers_yme_1.OCType.equalsIgnoreCase("AUMN");
                                                if (type1) {
                                                    TextView textView_aumn = offersViewHolder.name;
                                                    int color_aumn = context.getResources().getColor(R.color.act_aumn3);
                                                    textView_aumn.setTextColor(color_aumn);
                                                    ColorStateList color40 = appCompatImageButton.getResources().getColorStateList(R.color.act_aumn3);
                                                    Drawable drawable_40 = appCompatImageButton.getDrawable();
                                                    Drawable drawable41 = DrawableCompat.wrap(drawable_40);
                                                    DrawableCompat.setTintList(drawable41, color40);
                                                    appCompatImageButton.setImageDrawable(drawable41);
                                                    ColorStateList color42 = appCompatImageButton2.getResources().getColorStateList(R.color.act_aumn3);
                                                    Drawable drawable_42 = appCompatImageButton2.getDrawable();
                                                    Drawable drawable43 = DrawableCompat.wrap(drawable_42);
                                                    DrawableCompat.setTintList(drawable43, color42);
                                                    appCompatImageButton2.setImageDrawable(drawable43);
                                                    ColorStateList color44 = appCompatImageButton3.getResources().getColorStateList(R.color.act_aumn3);
                                                    Drawable drawable_44 = appCompatImageButton3.getDrawable();
                                                    Drawable drawable45 = DrawableCompat.wrap(drawable_44);
                                                    DrawableCompat.setTintList(drawable45, color44);
                                                    appCompatImageButton3.setImageDrawable(drawable45);
                                                } else  {
                                                    // JORG uses act_aorag for the name and all three
                                                    // buttons.
                                                    type1 = item_offers_yme_1.OCType.equalsIgnoreCase("JORG");
                                                    if (type1) {
                                                        TextView textView_jrg = offersViewHolder.name;
                                                        int color_jrg = context.getResources().getColor(R.color.act_aorag);
                                                        textView_jrg.setTextColor(color_jrg);
                                                        ColorStateList color46 = appCompatImageButton.getResources().getColorStateList(R.color.act_aorag);
                                                        Drawable drawable_jrg = appCompatImageButton.getDrawable();
                                                        Drawable drawable47 = DrawableCompat.wrap(drawable_jrg);
                                                        DrawableCompat.setTintList(drawable47, color46);
                                                        appCompatImageButton.setImageDrawable(drawable47);
                                                        ColorStateList color48 = appCompatImageButton2.getResources().getColorStateList(R.color.act_aorag);
                                                        Drawable drawable_48 = appCompatImageButton2.getDrawable();
                                                        Drawable drawable49 = DrawableCompat.wrap(drawable_48);
                                                        DrawableCompat.setTintList(drawable49, color48);
                                                        appCompatImageButton2.setImageDrawable(drawable49);
                                                        ColorStateList color50 = appCompatImageButton3.getResources().getColorStateList(R.color.act_aorag);
                                                        Drawable drawable_50 = appCompatImageButton3.getDrawable();
                                                        Drawable drawable51 = DrawableCompat.wrap(drawable_50);
                                                        DrawableCompat.setTintList(drawable51, color50);
                                                        appCompatImageButton3.setImageDrawable(drawable51);
                                                    } else {
                                                        // EGORG reuses act_aorag, so its rows are colored
                                                        // the same as JORG rows.
                                                        type1 = item_offers_yme_1.OCType.equalsIgnoreCase("EGORG");
                                                        if (type1) {
                                                            TextView textView_jrg = offersViewHolder.name;
                                                            int color_jrg = context.getResources().getColor(R.color.act_aorag);
                                                            textView_jrg.setTextColor(color_jrg);
                                                            ColorStateList color46 = appCompatImageButton.getResources().getColorStateList(R.color.act_aorag);
                                                            Drawable drawable_jrg = appCompatImageButton.getDrawable();
                                                            Drawable drawable47 = DrawableCompat.wrap(drawable_jrg);
                                                            DrawableCompat.setTintList(drawable47, color46);
                                                            appCompatImageButton.setImageDrawable(drawable47);
                                                            ColorStateList color48 = appCompatImageButton2.getResources().getColorStateList(R.color.act_aorag);
                                                            Drawable drawable_48 = appCompatImageButton2.getDrawable();
                                                            Drawable drawable49 = DrawableCompat.wrap(drawable_48);
                                                            DrawableCompat.setTintList(drawable49, color48);
                                                            appCompatImageButton2.setImageDrawable(drawable49);
                                                            ColorStateList color50 = appCompatImageButton3.getResources().getColorStateList(R.color.act_aorag);
                                                            Drawable drawable_50 = appCompatImageButton3.getDrawable();
                                                            Drawable drawable51 = DrawableCompat.wrap(drawable_50);
                                                            DrawableCompat.setTintList(drawable51, color50);
                                                            appCompatImageButton3.setImageDrawable(drawable51);
                                                        } else {
                                                            // EGWE uses act_egwe for the name and all three
                                                            // buttons.
                                                            type1 = item_offers_yme_1.OCType.equalsIgnoreCase("EGWE");
                                                            if (type1) {
                                                                TextView textView_jrg = offersViewHolder.name;
                                                                int color_jrg = context.getResources().getColor(R.color.act_egwe);
                                                                textView_jrg.setTextColor(color_jrg);
                                                                ColorStateList color46 = appCompatImageButton.getResources().getColorStateList(R.color.act_egwe);
                                                                Drawable drawable_jrg = appCompatImageButton.getDrawable();
                                                                Drawable drawable47 = DrawableCompat.wrap(drawable_jrg);
                                                                DrawableCompat.setTintList(drawable47, color46);
                                                                appCompatImageButton.setImageDrawable(drawable47);
                                                                ColorStateList color48 = appCompatImageButton2.getResources().getColorStateList(R.color.act_egwe);
                                                                Drawable drawable_48 = appCompatImageButton2.getDrawable();
                                                                Drawable drawable49 = DrawableCompat.wrap(drawable_48);
                                                                DrawableCompat.setTintList(drawable49, color48);
                                                                appCompatImageButton2.setImageDrawable(drawable49);
                                                                ColorStateList color50 = appCompatImageButton3.getResources().getColorStateList(R.color.act_egwe);
                                                                Drawable drawable_50 = appCompatImageButton3.getDrawable();
                                                                Drawable drawable51 = DrawableCompat.wrap(drawable_50);
                                                                DrawableCompat.setTintList(drawable51, color50);
                                                                appCompatImageButton3.setImageDrawable(drawable51);
                                                            } else {
                                                                // AFON uses act_afon for the name and all three
                                                                // buttons.
                                                                type1 = item_offers_yme_1.OCType.equalsIgnoreCase("AFON");
                                                                if (type1) {
                                                                    TextView textView_jrg = offersViewHolder.name;
                                                                    int color_jrg = context.getResources().getColor(R.color.act_afon);
                                                                    textView_jrg.setTextColor(color_jrg);
                                                                    ColorStateList color46 = appCompatImageButton.getResources().getColorStateList(R.color.act_afon);
                                                                    Drawable drawable_jrg = appCompatImageButton.getDrawable();
                                                                    Drawable drawable47 = DrawableCompat.wrap(drawable_jrg);
                                                                    DrawableCompat.setTintList(drawable47, color46);
                                                                    appCompatImageButton.setImageDrawable(drawable47);
                                                                    ColorStateList color48 = appCompatImageButton2.getResources().getColorStateList(R.color.act_afon);
                                                                    Drawable drawable_48 = appCompatImageButton2.getDrawable();
                                                                    Drawable drawable49 = DrawableCompat.wrap(drawable_48);
                                                                    DrawableCompat.setTintList(drawable49, color48);
                                                                    appCompatImageButton2.setImageDrawable(drawable49);
                                                                    ColorStateList color50 = appCompatImageButton3.getResources().getColorStateList(R.color.act_afon);
                                                                    Drawable drawable_50 = appCompatImageButton3.getDrawable();
                                                                    Drawable drawable51 = DrawableCompat.wrap(drawable_50);
                                                                    DrawableCompat.setTintList(drawable51, color50);
                                                                    appCompatImageButton3.setImageDrawable(drawable51);
                                                                } else {
                                                                    // Any other code, SZAIN included, only sets the name
                                                                    // to Darkblue; the buttons' drawables are left as
                                                                    // they are.
                                                                    TextView textView6 = offersViewHolder.name;
                                                                    int color52 = context.getResources().getColor(R.color.Darkblue);

                                                                    textView6.setTextColor(color52);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }catch (Exception e){
                        // Reached for any exception thrown inside this branch; views set before
                        // the failure keep their new values.
                        Log.e("OrderListAdapter",e.getMessage());
                    }
                }
            }
            // Ends mode 2.
            break;
            case 3: {
                    // Mode 3 work is in bindYmbRow, which does its own holder check and exception
                    // handling.
                    bindYmbRow(holder, position);
            }
            break;
          default: {
                  // Mode 4 and every mode other than 0 to 3 bind Soper rows here.
                  if (!(holder instanceof SoperViewHolder)) {
                      ErrorReporter.unexpectedHolder(holder);
                      throw null;
                  } else {
                      try {
                          LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                          SoperViewHolder soperViewHolder = (SoperViewHolder) holder;
                          // Entries must be Item_Soper; click number 5 matches the scroll listener
                          // number for mode 4.
                          Item_Soper item_soper_1 = (Item_Soper) items.get(position);
                          (soperViewHolder.itemView).setOnClickListener(new ItemClickListener(soperViewHolder, item_soper_1, position, 5));
                          TextView textView_so=soperViewHolder.title;

                          // The title gets a leading space; speed, upload, balance and price are
                          // copied unchanged.
                          textView_so.setText(" " + item_soper_1.Soper_name);
                          soperViewHolder.speed.setText(item_soper_1.Soper_speed);
                          soperViewHolder.upload.setText(item_soper_1.Soper_upload);
                          soperViewHolder.balance.setText(item_soper_1.Soper_balance);
                          soperViewHolder.price.setText(item_soper_1.Soper_Price);
                          // Only S_type YMNE, compared case-insensitively, gets act_yem_net;
                          // anything else gets Darkblue. A null S_type throws into the catch after
                          // the texts are set. Example: "ymne" gives act_yem_net.
                          boolean type = item_soper_1.S_type.equalsIgnoreCase("YMNE");
                          int dark_blue;
                          if (type) {
                              dark_blue = context.getResources().getColor(R.color.act_yem_net);
                          } else {
                              dark_blue = context.getResources().getColor(R.color.Darkblue);
                          }
                          int color = dark_blue;
                          // The title color is set on every bind, so a recycled title takes its
                          // color from the entry now shown.
                          textView_so.setTextColor(color);
                      }catch (Exception e){
                          Log.e("OrderListAdapter",e.getMessage());
                      }
                  }
              }
          break;



            // Java allows case labels after default, and default is taken only when no label
            // matches, so mode 0 still lands here.
            case 0: {
                if (!(holder instanceof ExchViewHolder)) {
                    ErrorReporter.unexpectedHolder(holder);
                    throw null;
                } else {

                    try{
                        LinearLayoutManager linearLayoutManager_Exch = (LinearLayoutManager) recyclerView.getLayoutManager();
                        ExchViewHolder exchViewHolder2=(ExchViewHolder)holder;
                        // Entries must be Item_Exch; click number 1 matches the scroll listener
                        // number for mode 0.
                        Item_Exch item_exch =(Item_Exch) items.get(position);

                        exchViewHolder2.itemView.setOnClickListener(new ItemClickListener(exchViewHolder2,item_exch,position, 1));

                        // Title, subtitle and detail are copied unchanged from three fields of the
                        // entry.
                        exchViewHolder2.title.setText(item_exch.name_xech);

                        exchViewHolder2.subtitle.setText(item_exch.sell_xech);

                        exchViewHolder2.detail.setText(item_exch.bay_xech);

                        // The city image is loaded from its URL string.
                        RequestManager requestManager = Glide.with(context);
                        // The city image field is a String passed straight to Glide's load.
                        String img_city_xech = item_exch.img_city_xech;
                        DrawableRequestBuilder builder = requestManager.load(img_city_xech);
                        builder.into(exchViewHolder2.image);

                        // img_xech goes to setImageResource, so it is an int resource id, and it
                        // is set at once, unlike the Glide image above.
                        exchViewHolder2.icon.setImageResource(item_exch.img_xech);
                    }catch (Exception e){
                        // Logs the message; views after the failing step keep what the recycled
                        // holder last showed.
                        Log.e("OrderListAdapter",e.getMessage());
                    }
                }
            }
            break;
        }
    }

    /**
     * Binds mode 3 rows: title and subtitle text, a Glide image, then styling picked by the
     * entry's cost string. Three codes set the title color and a border drawable and return at
     * once, nine codes pick a title color applied at the end, and any other code sets a Darkblue
     * title and a black subtitle. Every path either assigns cost_color or returns, which is what
     * lets the final setTextColor compile.
     */
    private void bindYmbRow(RecyclerView.ViewHolder holder, int position) {
        // Same holder check as the other modes: unexpectedHolder runs, then throw null raises
        // NullPointerException outside the try.
        if (!(holder instanceof YmbRowViewHolder)) {
            ErrorReporter.unexpectedHolder(holder);
            throw null;
        }
        try {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            YmbRowViewHolder ymbRowViewHolder = (YmbRowViewHolder) holder;
            // Entries must be Item_Yem cast inside the try; click number 4 matches mode 3's scroll
            // listener number.
            Item_yem item_yem = (Item_yem) items.get(position);

            (ymbRowViewHolder.itemView).setOnClickListener(new ItemClickListener(ymbRowViewHolder, item_yem, position, 4));

            TextView textView = ymbRowViewHolder.title;

            TextView textView2 = ymbRowViewHolder.subtitle;


            // offer_name goes to the title and offer_fetres to the subtitle; the title is the view
            // recolored below.
            textView.setText(item_yem.offer_name);
            textView2.setText(item_yem.offer_fetres);
            // Same load order as the other image loads: load, then into.
            DrawableRequestBuilder request = Glide.with(context).load(item_yem.ImageId);
            request.into(ymbRowViewHolder.image);
            int cost_color;

            // cost is compared case-insensitively; a null cost throws NullPointerException here,
            // after the texts and image request, and the catch logs it. AYMB takes red1_yem, not
            // red1_yem11 as in mode 2, and falls through to the final setTextColor.
            if (item_yem.cost.equalsIgnoreCase("AYMB")) {
                cost_color = context.getResources().getColor(R.color.red1_yem);
            } else {
                // Only the AYOU, ASBF and AWAI branches touch the border view; other codes leave
                // its background unchanged.
                View border = ymbRowViewHolder.border;
                // These types get a bordered row instead of a plain text color
                if (item_yem.cost.equalsIgnoreCase("AYOU")) {
                    // Example: cost "ayou" sets act_you3 on the title and border_row_you as the
                    // border background, then returns before cost_color is read.
                    textView.setTextColor(context.getResources().getColor(R.color.act_you3));
                    Drawable drawable_k = context.getResources().getDrawable(R.drawable.border_row_you);
                    border.setBackground(drawable_k);
                    return;
                }
                // ASBF pairs act_sbf with border_row_sbf and returns.
                if (item_yem.cost.equalsIgnoreCase("ASBF")) {
                    textView.setTextColor(context.getResources().getColor(R.color.act_sbf));
                    Drawable drawable_sbf = context.getResources().getDrawable(R.drawable.border_row_sbf);
                    border.setBackground(drawable_sbf);
                    return;
                }
                // AWAI pairs act_yyy with border_row_wai and returns.
                if (item_yem.cost.equalsIgnoreCase("AWAI")) {
                    textView.setTextColor(context.getResources().getColor(R.color.act_yyy));
                    Drawable drawable_wai = context.getResources().getDrawable(R.drawable.border_row_wai);
                    border.setBackground(drawable_wai);
                    return;
                }
                // From here each matched code only assigns cost_color; the title is colored once
                // at the end and the subtitle keeps its current color.
                if (item_yem.cost.equalsIgnoreCase("SMOB")) {
                    cost_color = context.getResources().getColor(R.color.act_smob);
                } else if (item_yem.cost.equalsIgnoreCase("ASTC")) {
                    cost_color = context.getResources().getColor(R.color.act_astc);
                } else if (item_yem.cost.equalsIgnoreCase("SZAIN")) {
                    cost_color = context.getResources().getColor(R.color.act_szain);
                } else if (item_yem.cost.equalsIgnoreCase("AUMN")) {
                    cost_color = context.getResources().getColor(R.color.act_aumn3);
                } else if (item_yem.cost.equalsIgnoreCase("JORG")) {
                    cost_color = context.getResources().getColor(R.color.act_aorag);
                } else if (item_yem.cost.equalsIgnoreCase("EGWE")) {
                    cost_color = context.getResources().getColor(R.color.act_egwe);
                } else if (item_yem.cost.equalsIgnoreCase("EGORG")) {
                    cost_color = context.getResources().getColor(R.color.act_aorag);
                } else if (item_yem.cost.equalsIgnoreCase("AFON")) {
                    cost_color = context.getResources().getColor(R.color.act_afon);
                } else {
                    // Unmatched codes are the only path that sets the subtitle color, making it
                    // black; this path returns because cost_color is not assigned here.
                    textView.setTextColor(context.getResources().getColor(R.color.Darkblue));
                    textView2.setTextColor(context.getResources().getColor(R.color.black));
                    return;
                }
            }
            // Applies the color chosen for AYMB or for the codes from SMOB to AFON.
            textView.setTextColor(cost_color);
        } catch (Exception e_all) {
            // Catches failed casts, null fields and resource lookups; the message is logged and
            // the row is left as far as it was bound.
            Log.e("OrderListAdapter", e_all.getMessage());
        }
    }
    /**
     * Row type for a position: 1 for a non-null entry, 0 for null, the same rule in every mode.
     * Only onCreateViewHolder tells the two apart, building a holder for row type 1.
     */
    @Override
    public final int getItemViewType(int position) {

        // Non-null entries use view type 1, null entries type 0
        switch (viewType){
            case 1: {
                return items.get(position) != null ? 1 :  0;

            }
            case 2: {
                return items.get(position) != null ? 1 :  0;
            }
            case 3: {
                return items.get(position) != null ? 1 : 0;
            }
           case 4: {
               return items.get(position) != null ? 1 : 0;
            }
            default: {
               return items.get(position) != null ? 1 : 0;
            }
        }
    }

    /**
     * The parameter viewType is the row type from getItemViewType and shadows the field, so the
     * switch reads this.viewType for the mode while each inner test reads the parameter. Each mode
     * inflates its own layout into a new holder built with this adapter; if inflation or the
     * constructor throws, the message is shown as a toast and the holder stays null.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType){
            case 1:
                RecyclerView.ViewHolder view_holder = null;
                // Only row type 1, given to a non-null entry, gets a holder built here.
                if (viewType == 1) {

                    try {
                        // Inflates against the parent with attachToRoot false: the parent supplies
                        // layout params, and RecyclerView adds the view itself when it uses the
                        // holder.
                        View view__b = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg, parent, false);
                        view_holder = new MsgViewHolder(this, view__b);

                    } catch (Exception e) {
                    // A failed inflate or holder constructor is shown as a short toast. If showing
                    // the toast also throws, that exception goes to ErrorReporter.showError, and the holder returned
                    // is null.
                    try {
                        // The toast uses the adapter's context rather than the parent's.
                        Toast.makeText(context, e.getMessage(),Toast.LENGTH_SHORT).show();
                    } catch (Exception toastError) {
                        ErrorReporter.showError(toastError, context, Toast.LENGTH_SHORT);
                    }

                }
            }
            // Returned after the inner block whether or not a holder was built.
            return view_holder;


            case 2:
                RecyclerView.ViewHolder offerHolder = null;
                if (viewType == 1) {

                    try {
                        // Mode 2 inflates item_ymb_pack for OffersViewHolder; errors take the same
                        // toast fallback as mode 1.
                        View view__b = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ymb_pack, parent, false);
                        offerHolder = new OffersViewHolder(this, view__b);

                    } catch (Exception e) {
                    try {
                        Toast.makeText(context, e.getMessage(),Toast.LENGTH_SHORT).show();
                    } catch (Exception toastError) {
                        ErrorReporter.showError(toastError, context, Toast.LENGTH_SHORT);
                    }

                }
            }
            // Returned after the inner block whether or not a holder was built.
            return offerHolder;


            case 3:
                RecyclerView.ViewHolder itemRowHolder = null;
                if (viewType == 1) {

                    try {
                        // Mode 3 inflates item_row_ymb for YmbRowViewHolder, the class bindYmbRow
                        // checks for.
                        View view__b = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_ymb, parent, false);
                        itemRowHolder = new YmbRowViewHolder(this, view__b);

                    } catch (Exception e) {
                    try {
                        Toast.makeText(context, e.getMessage(),Toast.LENGTH_SHORT).show();
                    } catch (Exception toastError) {
                        ErrorReporter.showError(toastError, context, Toast.LENGTH_SHORT);
                    }

                }
            }
            // Returned after the inner block whether or not a holder was built.
            return itemRowHolder;

            default:
                RecyclerView.ViewHolder soperHolder = null;
                if (viewType == 1) {

                    try {
                        // Mode 4 and any mode other than 0 to 3 inflate item_yme_soper for
                        // SoperViewHolder, matching the default branch in onBindViewHolder.
                        View view__b = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yme_soper, parent, false);
                        soperHolder = new SoperViewHolder(this, view__b);

                    } catch (Exception e) {
                    try {
                        Toast.makeText(context, e.getMessage(),Toast.LENGTH_SHORT).show();
                    } catch (Exception toastError) {
                        ErrorReporter.showError(toastError, context, Toast.LENGTH_SHORT);
                    }

                }
            }
            // Returned after the inner block whether or not a holder was built.
            return soperHolder;

            // Mode 0 matches this label even though it follows default; it inflates item_row_exch
            // for ExchViewHolder.
            case 0:
                RecyclerView.ViewHolder exchHolder = null;
                if (viewType == 1) {

                    try {
                        View view__b = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_exch, parent, false);
                        exchHolder = new ExchViewHolder(this, view__b);

                    } catch (Exception e) {
                    try {
                        Toast.makeText(context, e.getMessage(),Toast.LENGTH_SHORT).show();
                    } catch (Exception toastError) {
                        ErrorReporter.showError(toastError, context, Toast.LENGTH_SHORT);
                    }

                }
            }
            // Every case returns and a default exists, so the switch cannot complete normally and
            // no statement after it is needed for the method to compile.
            return exchHolder;
        }

    }

}
