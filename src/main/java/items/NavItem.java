/*
 * Immutable once built; OfferAdapter shows its icon and title and passes the whole item to
 * OnItemClickListener.openOffer.
 */
package items;

/**
 * An entry of the home list: its icon, the code that picks the screen it opens, and its title.
 */
public final class NavItem {
    public final int icon;
    public final String code;
    public final String title;

    public NavItem(int icon, String code, String title) {
        this.icon = icon;
        this.code = code;
        this.title = title;
    }
}
