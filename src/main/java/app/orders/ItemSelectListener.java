/*
 * ItemClickListener calls onOfferSelected with the row's item for click code 3.
 */
package app.orders;

import com.lorvaria.query.yts.model.Item_Offers_yme;

/**
 * Told when a bundle (Item_Offers_yme) row of an OrderListAdapter is tapped.
 */
public interface ItemSelectListener {
    void onOfferSelected(Item_Offers_yme item);
}
