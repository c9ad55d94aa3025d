/*
 * Executes raw SQL text through the database that DatabaseHelper opens, and returns a single
 * integer, an open cursor, or a cursor moved to its first row. Each method catches its own errors,
 * prints and shows them, and returns -1 or null instead of throwing.
 */
package com.lorvaria.query.yts.iqram;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.ErrorReporter;
import android.widget.Toast;

import database.DatabaseHelper;

@SuppressLint("ParcelCreator")
public class SqliteDataManager implements Parcelable {

    public final Context context;

    public final DatabaseHelper dbHelper;


    public SqliteDataManager(Context ctx) {
        this.context = ctx;
        dbHelper = new DatabaseHelper(context);
    }

    public final int queryInt(String query) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            cursor = db.rawQuery(query, null);
            // Only column 0 of the first row is read. On an empty result moveToNext returns false,
            // getInt then throws, and the catch below makes the method return -1.
            cursor.moveToNext();
            int val = cursor.getInt(0);
            cursor.close();
            return val;
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorReporter.showError(ex, context, Toast.LENGTH_SHORT);
            if (cursor != null) {
                cursor.close();
            }
        }
        return -1;
    }

    public final Cursor query(String query) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // The cursor is returned open, so the caller owns it and must close it. The result is
            // null if opening the database or running the query throws.
            return db.rawQuery(query, null);
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return null;
    }

    public final Cursor queryFirst(String query) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            cursor = db.rawQuery(query, null);
            if (cursor != null) {
                // On an empty result moveToFirst returns false and leaves the cursor before the
                // first row, so callers must still check it before reading.
                cursor.moveToFirst();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return cursor;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
    }
}
