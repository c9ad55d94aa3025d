/*
 * Screen that shows a table of messages and tears itself down once it leaves the foreground.
 * onCreate binds the layout, the core taken from App, and the close button. onResume posts
 * dismissTask on a static Handler and, while the static cachedItems is null, loads items on a
 * ReferenceCleanerThread. close(), reached from back and from onStop, cancels the posted task,
 * empties the table and finishes.
 */
package com.lorvaria.query.yts;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.TableLayout;

import com.lorvaria.query.yts.iqram.core;

import app.ads.NotificationClickListener;
import app.ads.NotificationHandler;
import app.ads.NotificationPoller;
import app.ads.ReferenceCleanerThread;

import java.util.ArrayList;

public class NotificationActivityAction extends Activity {

    public String[] labels;
    public static Handler handler;

    public NotificationActivityAction activity;

    public core appCore;

    public TableLayout messageTable;

    public static ArrayList cachedItems;

    public final NotificationPoller dismissTask = new NotificationPoller(this);

    public final NotificationHandler startTask = new NotificationHandler(this, 0);

    public final NotificationClickListener messageClickListener = new NotificationClickListener(this, 0);

    /**
     * Callbacks are removed before the handler is nulled, so a queued dismissTask cannot run after
     * closing; the null check makes a second call, such as back followed by onStop, skip this
     * step.
     */
    public final void close() {
        if (handler != null) {
            handler.removeCallbacks(dismissTask);
            handler = null;
        }

            messageTable.removeAllViews();
        finish();
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (NotificationActivityAction.cachedItems == null) {
            // Load the items in the background when none are cached
            NotificationHandler rebuildReference = new NotificationHandler(NotificationActivityAction.this, 1);
            ReferenceCleanerThread rebuildRefThread = new ReferenceCleanerThread(NotificationActivityAction.this, rebuildReference, 0);
            rebuildRefThread.start();
        }
        // Each resume replaces any earlier Handler, and the zero delay queues dismissTask on the
        // current looper instead of running it inline.
        handler = new Handler();
        handler.postDelayed(dismissTask, 0);


    }


    @Override
    public final void finish() {
        super.finish();
    }

    @Override
    public final void onBackPressed() {
        close();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_action);
        activity = this;
        App applicationObject = (App) getApplicationContext();
        this.appCore = applicationObject.getCore();
        this.messageTable = ((TableLayout) findViewById(R.id.tableMessage));

        ((ImageButton) findViewById(R.id.btn_close)).setOnClickListener(new NotificationClickListener(this, 1));

    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        close();

    }

}
