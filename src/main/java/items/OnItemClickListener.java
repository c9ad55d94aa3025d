/*
 * OfferAdapter calls openOffer with the tapped NavItem; ad rows never call it.
 */
package items;

/**
 * Told which home list entry was tapped.
 */
public interface OnItemClickListener {
    void openOffer(NavItem item);
}
