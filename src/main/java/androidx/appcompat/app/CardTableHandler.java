/*
 * A main-thread Handler that builds the card grids of several screens, chosen by mode. Most modes
 * cast owner to its screen class and call addCards with that screen's table, a caption array and a
 * colour. A CardBinder then attaches the tag and click behaviour to each card. Mode 1 also reads
 * msg.what to choose which set of cards to show. Mode 11 instead lists gift rows from the static
 * BaseGiftSBF.lastCursor, which must be set before the message arrives.
 */
package androidx.appcompat.app;

import android.app.Activity;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.Sau_Manager;
import com.lorvaria.query.yts.ioffer.ActivityOfferEGORG;
import com.lorvaria.query.yts.ioffer.ActivityOfferEGWE;
import com.lorvaria.query.yts.ioffer.ActivityOfferORG;
import com.lorvaria.query.yts.ioffer.ActivityOfferSBF;
import com.lorvaria.query.yts.ioffer.ActivityOfferSZAIN;
import com.lorvaria.query.yts.ioffer.ActivityOfferUMN;
import com.lorvaria.query.yts.ioffer.ActivityOfferWAI;
import com.lorvaria.query.yts.ioffer.ActivityOfferYMB;
import com.lorvaria.query.yts.ioffer.ActivityOfferYOU;
import com.lorvaria.query.yts.ioffer.BaseGiftSBF;
import com.lorvaria.query.yts.nets.ActivityAdenNet;
import com.lorvaria.query.yts.nets.ActivityYemNet;

import app.ads.OfferClickListener;

/**
 * The screens' main-thread handler, chosen by mode. Modes 1 to 10, 12 and 13 fill the owner's
 * manager table with its cards when DelayedTaskThread signals, and bind each card through the
 * owner's card binder; mode 1 (Sau_Manager) picks the country's operators from the message code.
 */
public final class CardTableHandler extends Handler {
    /**
     * Must match owner's class, or the cast in handleMessage throws.
     */
    public final int mode;
    public final Object owner;

    public CardTableHandler(Object owner, int mode) {
        // Bound to the main looper, so handleMessage may touch views whichever thread sends the
        // message.
        super(Looper.getMainLooper());
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (mode) {
            case 1: {
                Sau_Manager s = (Sau_Manager) owner;
                // For example, msg.what 1 gives tags 1, 2, 7 and 8 with cards_sau_1; 2 gives 3 and
                // 4; any other value gives 5 and 6. Each tag array must be at least as long as its
                // caption array, or addCards goes out of bounds.
                int[] tags = msg.what == 1 ? new int[]{1, 2, 7, 8} : msg.what == 2 ? new int[]{3, 4} : new int[]{5, 6};
                int labels = msg.what == 1 ? R.array.cards_sau_1 : msg.what == 2 ? R.array.cards_sau_2 : R.array.cards_sau_3;
                // Only msg.what 1 is green; 2 and every other value share FireBrick.
                int color = msg.what == 1 ? R.color.DarkGreen : R.color.FireBrick;
                addCards(s, s.tableView, tags, labels, color, (tag, card, label) -> Sau_Manager.bindCard(s, tag, card, label));
                return;
            }
            case 2: {
                ActivityOfferEGORG a = (ActivityOfferEGORG) owner;
                // Null tags make the cards number themselves 1, 2, 3 and so on, in the order of
                // the array.
                addCards(a, a.tableView, null, R.array.cards_egorg, R.color.act_aorag, (tag, card, label) -> ActivityOfferEGORG.bindCard(a, tag, card, label));
                return;
            }
            case 3: {
                ActivityOfferEGWE a = (ActivityOfferEGWE) owner;
                addCards(a, a.tableView, null, R.array.cards_egwe, R.color.act_egwe, (tag, card, label) -> ActivityOfferEGWE.bindCard(a, tag, card, label));
                return;
            }
            case 4: {
                ActivityOfferORG a = (ActivityOfferORG) owner;
                addCards(a, a.manageTable, null, R.array.cards_org, R.color.act_aorag, (tag, card, label) -> ActivityOfferORG.bindCard(a, tag, card, label));
                return;
            }
            case 5: {
                ActivityOfferSBF a = (ActivityOfferSBF) owner;
                addCards(a, a.manageTable, null, R.array.cards_sbf, R.color.act_sbf, (tag, card, label) -> ActivityOfferSBF.bindCard(a, tag, card, label));
                return;
            }
            case 6: {
                ActivityOfferSZAIN a = (ActivityOfferSZAIN) owner;
                addCards(a, a.manageTable, null, R.array.cards_szain, R.color.act_szain, (tag, card, label) -> ActivityOfferSZAIN.bindCard(a, tag, card, label));
                return;
            }
            case 7: {
                ActivityOfferUMN a = (ActivityOfferUMN) owner;
                addCards(a, a.manageTable, null, R.array.cards_umn, R.color.act_aumn3, (tag, card, label) -> {
                    // UMN and WAI bind inline: each card keeps its number as its tag and opens an
                    // OfferClickListener, with mode 6 here and 7 for WAI.
                    card.setTag(tag);
                    card.setOnClickListener(new OfferClickListener(a, card, label, 6));
                });
                return;
            }
            case 8: {
                ActivityOfferWAI a = (ActivityOfferWAI) owner;
                addCards(a, a.tableView, null, R.array.cards_wai, R.color.act_yyy, (tag, card, label) -> {
                    card.setTag(tag);
                    card.setOnClickListener(new OfferClickListener(a, card, label, 7));
                });
                return;
            }
            case 9: {
                ActivityOfferYMB a = (ActivityOfferYMB) owner;
                addCards(a, a.tableView, null, R.array.cards_ymb, R.color.act_ymb, (tag, card, label) -> ActivityOfferYMB.bindCard(a, tag, card, label));
                return;
            }
            case 10: {
                ActivityOfferYOU a = (ActivityOfferYOU) owner;
                addCards(a, a.managerTable, null, R.array.cards_you, R.color.act_you3, (tag, card, label) -> ActivityOfferYOU.bindCard(a, tag, card, label));
                return;
            }
            case 12: {
                ActivityAdenNet a = (ActivityAdenNet) owner;
                addCards(a, a.tableView, null, R.array.cards_aden_net, R.color.act_aden_net, (tag, card, label) -> ActivityAdenNet.bindCard(a, tag, card, label));
                return;
            }
            case 13: {
                ActivityYemNet a = (ActivityYemNet) owner;
                addCards(a, a.tableView, null, R.array.cards_yem_net, R.color.act_yem_net, (tag, card, label) -> ActivityYemNet.bindCard(a, tag, card, label));
                return;
            }
            case 11: {
                // One row per gift of BaseGiftSBF.lastCursor: name, data, price. The tag is what
                // SbfClickListener 0 reads: {name, service, price, data, dial template}.
                BaseGiftSBF g = (BaseGiftSBF) owner;
                // A static cursor set elsewhere. If it is null, the table is only emptied.
                Cursor c = BaseGiftSBF.lastCursor;
                g.offersTable.removeAllViews();
                // Reading continues from the cursor's current position, so a cursor that is
                // already exhausted adds no rows.
                while (c != null && c.moveToNext()) {
                    String[] tag = {c.getString(c.getColumnIndex("GiftName")), c.getString(c.getColumnIndex("Service")),
                            c.getString(c.getColumnIndex("GiftPrice")), c.getString(c.getColumnIndex("GiftData")),
                            c.getString(c.getColumnIndex("GiftCode"))};
                    TableRow row = new TableRow(g.getContext());
                    // The cells show name, data and price, which are indexes 0, 3 and 2 of the tag
                    // array.
                    for (int i : new int[]{0, 3, 2}) {
                        TextView cell = new TextView(g.getContext());
                        cell.setText(tag[i]);
                        // These values are in pixels, not dp.
                        cell.setPadding(8, 16, 8, 16);
                        row.addView(cell);
                    }
                    row.setTag(tag);
                    row.setOnClickListener(g.radioListener);
                    g.offersTable.addView(row);
                }
                return;
            }
            default:
        }
    }

    /**
     * Called once per card, right after the card joins its row, with its tag, the card and its
     * caption.
     */
    public interface CardBinder {
        void bind(int tag, CardView card, String label);
    }

    /**
     * Replaces the table's rows with one card per caption, two cards a row, in the colour given.
     * The card for caption i gets tags[i], or i + 1 without tags.
     */
    public static void addCards(Activity activity, TableLayout table, int[] tags, int labelsRes, int colorRes, CardBinder binder) {
        // The captions decide how many cards there are; an empty array leaves the table empty.
        String[] labels = activity.getResources().getStringArray(labelsRes);
        table.removeAllViews();
        TableRow row = null;
        for (int i = 0; i < labels.length; i++) {
            // A new row starts at every even index. Five captions, for example, give rows {0, 1},
            // {2, 3} and {4}.
            if (i % 2 == 0) {
                row = new TableRow(activity);
                table.addView(row);
            }
            // Inflated against the row with attachToRoot false, so the card is not added yet;
            // row.addView below adds it with explicit params.
            CardView card = (CardView) LayoutInflater.from(activity).inflate(R.layout.item_card, row, false);
            card.setCardBackgroundColor(ContextCompat.getColor(activity, colorRes));
            ((TextView) card.findViewById(R.id.card_title)).setText(labels[i]);
            // A width of 0 with weight 1 gives each card in a row an equal share of the width.
            TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f);
            params.setMargins(12, 12, 12, 12);
            row.addView(card, params);
            // Without tags the tag is i + 1, so the first card is 1 and never 0.
            binder.bind(tags != null ? tags[i] : i + 1, card, labels[i]);
        }
    }
}
