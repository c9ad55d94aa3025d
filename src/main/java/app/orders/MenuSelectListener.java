/*
 * ItemClickListener calls onItemSelected with the row's item for code 4.
 */
package app.orders;

import com.lorvaria.query.yts.model.Item_yem;

/**
 * Told when an offer (Item_yem) row of an OrderListAdapter is tapped.
 */
public interface MenuSelectListener {
    void onItemSelected(Item_yem item);
}
