package androidx.appcompat.app;

import com.lorvaria.query.yts.iqram.core;
import com.lorvaria.query.yts.model.Item_msg;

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
            case 18: {
                // 0 subscribes (How_Sub to Sub_number), 1 cancels (Can_Code to Can_No_Code), by SMS.
                Item_msg m = (Item_msg) item;
                if (index == 0) {
                    core.sendSms((AppCompatActivity) owner, m.getSub_number(), m.getHow_Sub());
                } else if (index == 1) {
                    core.sendSms((AppCompatActivity) owner, m.getCan_No_Code(), m.getCan_Code());
                }
                return;
            }
            case 19:
                return;
            default:
        }
    }
}
