package androidx.appcompat.app;

import app.ui.Listener;

/**
 * The choice made in a sheet about one item, handled by the mode: an offer (Item_yem) of AFON 11,
 * EGORG 12, EGWE 13, SMOB 14, SZAIN 15 or WAI 16, a message service (Item_msg) 18, or the city
 * chosen on the exchange-rate screen 19.
 */
public final class f_2 implements Listener {
    public final int mode;
    public final Object owner;
    public final Object item;

    public f_2(Object owner, Object item, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onSelect(int index) {
        switch (mode) {
            case 11:
                return;
            case 12:
                return;
            case 13:
                return;
            case 14:
                return;
            case 15:
                return;
            case 16:
                return;
            case 18:
                return;
            case 19:
                // The city picked: its index is the city code fetchRates reads. The spinner also
                // reports the city already shown (on its first layout), which is not reloaded.
                com.lorvaria.query.yts.nets.ActivityExch exch = (com.lorvaria.query.yts.nets.ActivityExch) owner;
                if (!String.valueOf(index).equals(exch.selectedCity)) {
                    exch.selectedCity = String.valueOf(index);
                    exch.fetchRates();
                }
                return;
            default:
        }
    }
}
