/*
 * Screen that lists entries in a TableLayout under a toolbar; its title and colour come from the
 * static title and status fields, which are read when onCreate runs. Setup ends by starting a
 * DelayedTaskThread. The static instance points at the most recently created screen. bindCard tags
 * a card with its kind and wires an OfferClickListener that carries the label. Back simply
 * finishes.
 */
package com.lorvaria.query.yts;

import android.os.Bundle;
import android.support.v4.media.ErrorReporter;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.CardTableHandler;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.lorvaria.query.yts.iqram.core;

import app.ads.DelayedTaskThread;
import app.ads.FinishClickListener;
import app.ads.OfferClickListener;

public class Sau_Manager extends AppCompatActivity {

    public TextView titleView;
    public TableLayout tableView;
    public Toolbar toolbar;
    public static String title = "";
    public static Sau_Manager instance;
    public static int status;

    /**
     * setTag stores kind boxed as an Integer, while manager, card and label go to the listener
     * built in mode 0.
     */
    public static void bindCard(Sau_Manager manager, int kind, CardView card, String label) {
        card.setTag(kind);
        card.setOnClickListener(new OfferClickListener(manager, card, label, 0));
    }

    public final CardTableHandler backCallback = new CardTableHandler(this, 1);

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        try {
            setContentView(R.layout.activity_saud_managemt);
            instance = this;
            this.toolbar = ((Toolbar) findViewById(R.id.toolbar_managemt_sud));
            this.titleView = ((TextView) this.toolbar.findViewById(R.id.title_text));
            core.applyFontThenSize(instance, this.titleView, "amine_mod.ttf", 17.0f);
            this.titleView.setText(title);
            ((ImageButton) this.toolbar.findViewById(R.id.action_bar_home)).setOnClickListener(new FinishClickListener(this, 2));
            this.tableView = ((TableLayout) findViewById(R.id.table_view_manager_sud));
            // The table's tag is the String "1", not an int, so a comparison against it must use a
            // String.
            this.tableView.setTag("1");
            // status picks the toolbar colour: 1 gives DarkGreen, 2 or 3 give FireBrick, and every
            // other value, including the default 0, gives colorPrimary.
            if (status == 1) {
                this.toolbar.setBackgroundColor(getResources().getColor(R.color.DarkGreen));
            } else if ((status == 2) || (status == 3)) {
                this.toolbar.setBackgroundColor(getResources().getColor(R.color.FireBrick));
            } else {
                this.toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
            this.titleView.setTextColor(getResources().getColor(R.color.white));
            // Started last, so the thread begins only after the views and instance are set; if any
            // earlier step throws, it is never started.
            new DelayedTaskThread(this, 1).start();
        } catch (Exception exception) {
            // Any failure during setup goes to ErrorReporter.showError with the base context instead of leaving
            // onCreate with an exception.
            ErrorReporter.showError(exception, getBaseContext(), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public final void finish() {
        super.finish();
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
    }

    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }


    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Menu and Home key codes are only logged; every key, handled or not, is still passed to
        // the superclass.
        switch (keyCode) {
            case (KeyEvent.KEYCODE_MENU):
                Log.d("Test", "Back button pressed!");
                break;
            case (KeyEvent.KEYCODE_HOME):
                Log.d("Test", "Home button pressed!");
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

}
