package androidx.appcompat.app;

import com.lorvaria.query.yts.model.Item_Offers_yme;

import app.ui.Listener;

/**
 * The choice made in a bundle's sheet, handled by the mode of its screen: AFON 14, ASTC 15, EGORG
 * 16, EGWE 17, ORG 18, SBF 19, SMOB 20, UMN 21, YMB 22, YOU 23. items are the sheet's labels.
 */
public final class g_2 implements Listener {
    public final int mode;
    public final Object owner;
    public final String[] items;
    public final Item_Offers_yme item;

    public g_2(Object owner, String[] items, Item_Offers_yme item, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.items = items;
        this.item = item;
    }

    @Override
    public final void onSelect(int index) {
        switch (mode) {
            case 14:
                return;
            case 15:
                return;
            case 16:
                return;
            case 17:
                return;
            case 18:
                return;
            case 19:
                return;
            case 20:
                return;
            case 21:
                return;
            case 22:
                return;
            case 23:
                return;
            default:
        }
    }
}
