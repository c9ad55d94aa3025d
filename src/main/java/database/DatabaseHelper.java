/*
 * Passing an absolute path as the name makes SQLiteOpenHelper open that file rather than one in
 * the default databases folder; the empty onCreate and onUpgrade leave the copied tables as they
 * are, whichever one SQLiteOpenHelper calls.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the copy of the bundled database that core.copyDatabase writes to
 * <dataDir>/yem_db/Q_YTS.db. The file comes ready made, so there is nothing to create or upgrade.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, context.getApplicationInfo().dataDir + "/yem_db/Q_YTS.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
