/*
 * Shows the about screen. onCreate reads the ymb_point and ymb_point_f columns of the yme_points
 * row whose ItemId is 2, using the shared core's data manager. It then shows the first column's
 * value above the version and rights lines. If the read fails or finds no row, devData stays null
 * and the text keeps what the layout gives it. Fonts are applied either way, and the button gets a
 * CloseButtonListener.
 */
package com.lorvaria.query.yts;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.CloseButtonListener;

import com.lorvaria.query.yts.iqram.SqliteDataManager;
import com.lorvaria.query.yts.iqram.core;

public class AboutActivity extends Activity
{
    public TextView aboutText;
    public core appCore;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        // App.getCore builds the core on its first request and returns that same object
        // afterwards.
        appCore = ((App) getApplicationContext()).getCore();
        String[] devData = null;

        TextView txtTitle = findViewById(R.id.txt_title_about);
        aboutText = findViewById(R.id.txt_about);
        try {
            SqliteDataManager dataManager = appCore.dataManager;
            String[] columns = {"ymb_point", "ymb_point_f"};
            Cursor cursor = null;
            try {
                SQLiteDatabase db = dataManager.dbHelper.getWritableDatabase();
                // A failing query is only printed and leaves cursor null, which skips the row loop
                // below.
                cursor = db.query("yme_points", columns, "ItemId=2", null, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // keeps the column values of the last row
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    devData = new String[cursor.getColumnCount()];
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        devData[i] = cursor.getString(i);
                    }
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
            // The helper is closed after the read; any exception in this block is dropped and the
            // screen still opens.
            appCore.dataManager.dbHelper.close();
        } catch (Exception ignored) {
        }

        if (devData != null) {
            // Only devData[0], the ymb_point value, is shown, on its own line before the version.
            String pointsLine = devData[0] + "\n";
            final String version = core.getAppVersion(this);
            final String message =
                    pointsLine + getResources().getString(R.string.lyt_Version_info) + " | " + version + "\n" +
                            getResources().getString(R.string.lyt_rights_info);

            aboutText.setText(message);
        }

        core.applyFont(this, aboutText, "alous.ttf", 16f);
        core.applyFont(this, txtTitle, "alous.ttf", 18f);

        Button btnAbout = findViewById(R.id.btn_about);

        btnAbout.setOnClickListener(new CloseButtonListener(this, btnAbout, 2));
    }

    @Override
    public final void onBackPressed() {
        // Back just finishes this screen.
        finish();
    }

    @Override
    public final void onStart()
    {
        super.onStart();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
    }

    @Override
    public final void onStop()
    {
        super.onStop();
    }
}
