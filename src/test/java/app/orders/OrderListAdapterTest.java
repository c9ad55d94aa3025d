/*
 * Drives OrderListAdapter under Robolectric for each kind of row: exchange (mode 0), bundle (mode
 * 2) and offer (mode 3) in a bare activity, and message and package rows inside the real screens
 * that show them. Each case builds a one-item list, lets it lay out by draining the main looper,
 * checks the bound texts, colours and images, then clicks the row and checks what the click
 * reaches: the listener, the options sheet or the features dialog. The fields host, adapter and
 * tapped are shared by show(), the helpers and the click lambdas, so show() must run before
 * color() or adapter are used. Image checks poll because the image arrives later than the layout.
 */
package app.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.database.MatrixCursor;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.OfferSheetListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.ioffer.MsgSerYmb_Activity;
import com.lorvaria.query.yts.model.Item_Exch;
import com.lorvaria.query.yts.model.Item_Offers_yme;
import com.lorvaria.query.yts.model.Item_Soper;
import com.lorvaria.query.yts.model.Item_msg;
import com.lorvaria.query.yts.model.Item_yem;
import com.lorvaria.query.yts.nets.ActivityYemNet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.ui.ChoiceDialogBuilder;
import app.ui.ColorDialog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderListAdapterTest {
    /**
     * Set by show(); color() reads resources through it, so it is null until show() has run.
     */
    private Activity host;
    /**
     * Replaced on every show() call; unknownTypeKeyGetsTheDefaultColour edits its items list in
     * place and rebinds.
     */
    private OrderListAdapter adapter;
    /**
     * Written by each row-listener lambda with the item it receives, so assertSame can check that
     * the tap handed back the bound instance.
     */
    private Object tapped;

    /** One model row from a cursor with the given columns. */
    private static MatrixCursor row(String[] columns, Object... values) {
        MatrixCursor c = new MatrixCursor(columns);
        c.addRow(values);
        // A new MatrixCursor sits before its first row; moving onto the row lets the model
        // constructor read the column values right away.
        c.moveToFirst();
        return c;
    }

    /** A list of the given mode in a plain activity, laid out; returns its first row view. */
    private View show(int mode, Object item, Object rowListener) {
        // setup().visible() takes the activity to resumed and attaches its window, which the list
        // needs before it can be measured and laid out.
        host = Robolectric.buildActivity(Activity.class).setup().visible().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        // A raw list, so any of the model classes can go in; the mode argument decides how the one
        // item is bound.
        ArrayList items = new ArrayList();
        items.add(item);
        adapter = new OrderListAdapter(host.getBaseContext(), items, list, mode);
        // Set before setAdapter so the first bind already sees it; the lambda's type has to match
        // the mode, and tests that check no click pass null.
        adapter.rowListener = rowListener;
        list.setAdapter(adapter);
        // Attaching the list to the content view is what gets it a layout pass on the next looper
        // drain.
        host.setContentView(list);
        return firstRow(list);
    }

    private static View firstRow(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        // Layout arrives through posted work; up to 50 further drains run until a child exists,
        // and getChildAt(0) then returns null if none ever appeared.
        for (int i = 0; i < 50 && list.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list.getChildAt(0);
    }

    /** Glide loads off the main thread, then posts the result. */
    private static void awaitImage(ImageView image) throws InterruptedException {
        // Up to 100 rounds of 20 ms, about 2 s of real time: sleeping lets the background load
        // finish, idling delivers the result it posted.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("image loaded", image.getDrawable());
    }

    private int color(int id) {
        // Resolves the colour resource to an ARGB value, the same form getCurrentTextColor
        // returns, so the two compare directly.
        return host.getResources().getColor(id);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int textColor(View row, int id) {
        return ((TextView) row.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void exchangeRow() throws Exception {
        // The image comes from an android.resource URI naming a drawable id, so the load is local;
        // the icon is given as a plain resource id.
        Item_Exch item = new Item_Exch("Dollar", "530", "528",
                "android.resource://com.lorvaria.query.yts/" + R.drawable.ic_up, R.drawable.down);
        View row = show(0, item, (ExchItemListener) i -> tapped = i);
        assertEquals("Dollar", text(row, R.id.exch_title));
        assertEquals("530", text(row, R.id.exch_subtitle));
        assertEquals("528", text(row, R.id.exch_detail));
        // getCreatedFromResId reports which drawable resource the icon was inflated from, here the
        // down arrow passed last to the constructor.
        assertEquals(R.drawable.down, shadowOf(((ImageView) row.findViewById(R.id.exch_icon)).getDrawable()).getCreatedFromResId());
        awaitImage(row.findViewById(R.id.exch_image));
        // The click reaches the ExchItemListener set in show(), which stores the item in tapped.
        row.performClick();
        assertSame(item, tapped);
    }

    @Test
    public void messageRowOpensTheScreensOptionsSheet() {
        // Message rows are checked inside the real screen, whose own list is cut down to one item
        // below.
        MsgSerYmb_Activity screen = Robolectric.buildActivity(MsgSerYmb_Activity.class).setup().visible().get();
        // The column names are the ones the Item_msg constructor reads; the last two, the service
        // and cancel categories, are empty, which the GONE checks below rely on.
        Item_msg item = new Item_msg(row(new String[]{"Ser_id", "Ser_Name", "Sub_number", "How_Sub", "Can_Code",
                "Can_No_Code", "Tariff", "Service_Categ", "Cancel_Categ"},
                "1", "News", "1111", "send 1", "2222", "stop", "10 YR", "", ""), screen);
        screen.items.clear();
        screen.items.add(item);
        // items was edited in place, so refresh() is called before the new row can be laid out.
        screen.mAdapter.refresh();
        View row = firstRow(screen.recyclerView);
        // The title is a fixed label, a separator and then the Ser_Name value "News".
        assertEquals("اسم الخدمة |  News", text(row, R.id.msg_title));
        assertEquals("1111", text(row, R.id.msg_subtitle));
        assertEquals("send 1", text(row, R.id.msg_detail));
        assertEquals("2222", text(row, R.id.msg_code));
        assertEquals("stop", text(row, R.id.msg_no_code));
        assertEquals("10 YR", text(row, R.id.msg_tariff));
        // Both categories empty: both category blocks are hidden.
        assertEquals(View.GONE, row.findViewById(R.id.msg_service_layout).getVisibility());
        // An empty category hides its whole block, not only the text in it.
        assertEquals(View.GONE, row.findViewById(R.id.msg_cancel_layout).getVisibility());

        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The row click shows the options sheet as a ColorDialog fragment under
        // ChoiceDialogBuilder.TAG, found only after the looper has run the transaction.
        ColorDialog sheet = (ColorDialog) screen.getSupportFragmentManager().findFragmentByTag(ChoiceDialogBuilder.TAG);
        assertNotNull("options sheet shown", sheet);
        // The sheet's listener is an OfferSheetListener carrying the very item that was tapped.
        assertSame(item, ((OfferSheetListener) sheet.builder.listener).item);
    }

    @Test
    public void bundleRow() throws Exception {
        // Type key AYOU is the one that colours the name act_you3 below.
        Item_Offers_yme item = bundle("AYOU");
        View row = show(2, item, (ItemSelectListener) i -> tapped = i);
        // The Name column is shown with a leading space, so "Super" appears as " Super".
        assertEquals(" Super", text(row, R.id.pack_name));
        assertEquals("100", text(row, R.id.pack_minutes));
        assertEquals("50", text(row, R.id.pack_msg));
        assertEquals("1GB", text(row, R.id.pack_net_balance));
        assertEquals("500", text(row, R.id.pack_price));
        // pack_cost shows the Cost column (600), apart from CG_Price (500) shown in pack_price.
        assertEquals("600", text(row, R.id.pack_cost));
        assertEquals(color(R.color.act_you3), textColor(row, R.id.pack_name));
        awaitImage(row.findViewById(R.id.pack_image));
        row.performClick();
        assertSame(item, tapped);
    }

    @Test
    public void offerRow() throws Exception {
        // offer() puts the type key into the column named cost; with SMOB the title is coloured
        // act_smob.
        Item_yem item = offer("SMOB");
        View row = show(3, item, (MenuSelectListener) i -> tapped = i);
        assertEquals("Monthly", text(row, R.id.row_title));
        assertEquals("calls and data", text(row, R.id.row_subtitle));
        assertEquals(color(R.color.act_smob), textColor(row, R.id.row_title));
        awaitImage(row.findViewById(R.id.row_image));
        row.performClick();
        assertSame(item, tapped);
    }

    @Test
    public void packageRowOpensTheFeaturesDialog() {
        ActivityYemNet screen = Robolectric.buildActivity(ActivityYemNet.class).setup().visible().get();
        // Switches the screen to its services tab and drains the looper before its list is
        // replaced.
        screen.navigationView.setSelectedItemId(R.id.navigation_Services_yem_net);
        shadowOf(Looper.getMainLooper()).idle();
        // Soper_fetres ("unlimited nights") is not shown in the row; it only appears in the dialog
        // opened by the click.
        Item_Soper item = new Item_Soper(row(new String[]{"Soper_id", "S_type", "Soper_name", "Soper_balance",
                "Soper_speed", "Soper_upload", "Soper_Price", "Soper_fetres"},
                "1", "YMNE", "Home 4G", "20GB", "4M", "1M", "3000", "unlimited nights"), screen);
        screen.items.clear();
        screen.items.add(item);
        screen.adapter.refresh();
        View row = firstRow(screen.recyclerView);
        // Like the bundle name, the package name is shown with a leading space.
        assertEquals(" Home 4G", text(row, R.id.soper_title));
        assertEquals("4M", text(row, R.id.soper_speed));
        assertEquals("1M", text(row, R.id.soper_upload));
        assertEquals("20GB", text(row, R.id.soper_balance));
        assertEquals("3000", text(row, R.id.soper_price));
        assertEquals(screen.getResources().getColor(R.color.act_yem_net),
                ((TextView) row.findViewById(R.id.soper_title)).getCurrentTextColor());

        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog opened by the click shows the package's Soper_fetres text as its message.
        assertEquals("unlimited nights",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_message)).getText().toString());
    }

    @Test
    public void unknownTypeKeyGetsTheDefaultColour() {
        // A row reused from a coloured type goes back to the default colours.
        View row = show(2, bundle("AYMB"), null);
        // AYMB gives red1_yem11, so the row starts out coloured before it is reused.
        assertEquals(color(R.color.red1_yem11), textColor(row, R.id.pack_name));
        // XXXX matches no key, so rebinding the same row must put the name back to Darkblue
        // instead of keeping red from the earlier bind.
        adapter.items.set(0, bundle("XXXX"));
        adapter.refresh();
        row = firstRow(adapter.recyclerView);
        assertEquals(color(R.color.Darkblue), textColor(row, R.id.pack_name));

        // A fresh activity and list in offer mode; the subtitle is then forced to colour 0
        // (transparent) so a rebind must actively write black back.
        row = show(3, offer("AYMB"), null);
        ((TextView) row.findViewById(R.id.row_subtitle)).setTextColor(0);
        adapter.items.set(0, offer("XXXX"));
        adapter.refresh();
        row = firstRow(adapter.recyclerView);
        assertEquals(color(R.color.Darkblue), textColor(row, R.id.row_title));
        // Passing here shows the default branch sets the subtitle colour too, not only the title.
        assertEquals(color(R.color.black), textColor(row, R.id.row_subtitle));
    }

    /**
     * Fourteen columns for a bundle; only OCType varies, and Super, 100, 50, 1GB, 500 and 600 are
     * the values bundleRow checks.
     */
    private static Item_Offers_yme bundle(String type) {
        return new Item_Offers_yme(row(new String[]{"CG_ID", "OCType", "Name", "CG_minutes",
                "CG_msg", "CG_net_balance", "CG_Price", "CG_Code", "CG_prefix", "CG_Code_MS", "CG_Code_MS_NO",
                "TP_Activ", "Cost", "CG_fetres"},
                "7", type, "Super", "100", "50", "1GB", "500", "*1", "", "", "", "", "600", ""), null, R.drawable.ic_pack_net);
    }

    /**
     * Eight columns for an offer; only the cost column varies, carrying the type key, while
     * Monthly and "calls and data" are what offerRow checks.
     */
    private static Item_yem offer(String type) {
        return new Item_yem(row(new String[]{"offer_id", "cost", "offer_name", "offer_fetres", "sub_type",
                "ope_code", "ope_prefix", "period"},
                "3", type, "Monthly", "calls and data", "1", "*100#", "", "30"), null, R.drawable.ic_pack_call);
    }
}
