/*
 * Robolectric tests of the SqliteDataManager reached through the App instance's core. A fresh
 * install must leave the database file copied into the app's data directory. Every query the
 * screens issue must return rows that their models can read. A failing query must give null from
 * query and queryFirst and -1 from queryInt. The rows helper builds the matching model from every
 * row, closes the cursor and returns the count.
 */
package com.lorvaria.query.yts.iqram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.lorvaria.query.yts.App;
import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.model.Item_Offers_yme;
import com.lorvaria.query.yts.model.Item_Soper;
import com.lorvaria.query.yts.model.Item_msg;
import com.lorvaria.query.yts.model.Item_yem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SqliteDataManagerTest {

    /**
     * These are the cost values in Offers and the OCType values in OffersCodes; SZAIN is the one
     * key checked only in Offers.
     */
    private static final String[] KEYS = {"AYMB", "AYOU", "ASBF", "AWAI", "SMOB", "SZAIN", "AFON",
            "ASTC", "AUMN", "EGWE", "EGORG", "JORG"};

    private static SqliteDataManager data() {
        return ((App) RuntimeEnvironment.getApplication()).getCore().dataManager;
    }

    /** Reads every row through the model the screens use; the model's last field is set only if all its columns exist. */
    private static int rows(Cursor c, int model) {
        Context ctx = RuntimeEnvironment.getApplication();
        int n = 0;
        // Model 0 to 3 picks Item_yem, Item_Offers_yme, Item_msg or Item_Soper; any other number
        // just reads column 0, which must not be null.
        while (c.moveToNext()) {
            Object last = model == 0 ? new Item_yem(c, ctx, 0).period
                    : model == 1 ? new Item_Offers_yme(c, ctx, 0).CG_fetres
                    : model == 2 ? new Item_msg(c, ctx).Cancel_Categ
                    : model == 3 ? new Item_Soper(c, ctx).Soper_fetres : c.getString(0);
            assertNotNull(last);
            n++;
        }
        c.close();
        return n;
    }

    @Test
    public void freshInstallCopiesTheDatabaseAndEveryScreenQueryHasRows() {
        Context ctx = RuntimeEnvironment.getApplication();
        SqliteDataManager dm = data();
        assertTrue(new File(ctx.getApplicationInfo().dataDir + "/yem_db/Q_YTS.db").isFile());

        for (String key : KEYS) {
            assertTrue(key, rows(dm.query("SELECT * FROM Offers WHERE cost='" + key + "'"), 0) > 0);
            if (!key.equals("SZAIN")) {
                assertTrue(key, rows(dm.query("SELECT * FROM OffersCodes WHERE OCType='" + key + "'"), 1) > 0);
            }
        }
        assertTrue(rows(dm.query("SELECT * FROM Mesges_ymb"), 2) > 0);
        assertTrue(rows(dm.query("SELECT * FROM yme_Soper WHERE S_type='YMNE'"), 3) > 0);
        assertTrue(rows(dm.query("Select * from iNotification ORDER BY cast(NotifyId as integer) LIMIT 500"), 4) > 0);
        assertTrue(rows(dm.dbHelper.getWritableDatabase().query("yme_points",
                new String[]{"ymb_point", "ymb_point_f", "you_point", "sbf_point"}, "ItemId=1", null, null, null, null), 4) > 0);
        assertTrue(rows(dm.dbHelper.getWritableDatabase().query("yme_points",
                new String[]{"ymb_point", "ymb_point_f"}, "ItemId=2", null, null, null, null), 4) > 0);
        // sql_contact takes its id in the XXXX placeholder, and contact 3's ItemText must carry a
        // tel link.
        Cursor contact = dm.queryFirst(ctx.getString(R.string.sql_contact).replace("XXXX", "3"));
        assertTrue(contact.getString(contact.getColumnIndexOrThrow("ItemText")).contains("href=\"tel:"));
        for (String service : new String[]{"1", "2", "3"}) {
            // sql_gift_sbf takes the service number in XXX and a quoted hidden flag in YYYY; each
            // of services 1 to 3 must have rows.
            String sql = ctx.getString(R.string.sql_gift_sbf).replace("XXX", service).replace("YYYY", "'0'");
            assertTrue(service, rows(dm.query(sql), 4) > 0);
        }
    }

    @Test
    public void queriesReturnRowsAndAMissingTableGivesNullOrMinusOne() {
        SqliteDataManager dm = data();
        Cursor first = dm.queryFirst("SELECT offer_id FROM Offers WHERE offer_id='18'");
        // queryFirst returns the cursor already on its first row, so getString(0) works without
        // moveToNext.
        assertEquals("18", first.getString(0));
        Cursor empty = dm.queryFirst("SELECT * FROM Offers WHERE cost='none'");
        assertNotNull(empty);
        // Even with no rows, queryFirst still returns a cursor, just one with a count of 0.
        assertEquals(0, empty.getCount());
        // queryInt reads the single count; 3 matches the gift screen's three prepaid rows.
        assertEquals(3, dm.queryInt("SELECT COUNT(*) FROM sbf_gift WHERE Service='2' AND Hidden='0'"));

        assertNull(dm.query("SELECT * FROM no_such_table"));
        assertNull(dm.queryFirst("SELECT * FROM no_such_table"));
        assertEquals(-1, dm.queryInt("SELECT COUNT(*) FROM no_such_table"));
    }
}
