/*
 * ItemClickListener calls showDetails with the row's item for click code 1.
 */
package app.orders;

import com.lorvaria.query.yts.model.Item_Exch;

/**
 * Told when an exchange-rate (Item_Exch) row of an OrderListAdapter is tapped.
 */
public interface ExchItemListener {
    void showDetails(Item_Exch item);
}
