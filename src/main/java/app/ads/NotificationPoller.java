/*
 * Every five seconds, starts DelayedTaskThread kind 0 if cachedItems holds rows waiting to be
 * drawn, then reposts itself on the static handler; an exception before the repost ends the loop.
 */
package app.ads;

import com.lorvaria.query.yts.NotificationActivityAction;

import java.util.ArrayList;

public final class NotificationPoller implements Runnable {
    public final NotificationActivityAction action;

    public NotificationPoller(NotificationActivityAction action) {
        this.action = action;
    }

    @Override
    public final void run() {
        try {
            ArrayList<?> cachedItems = NotificationActivityAction.cachedItems;
            if (cachedItems != null && cachedItems.size() > 0) {
                new DelayedTaskThread(action, 0).start();
            }
            NotificationActivityAction.handler.postDelayed(this, 5000);
        } catch (Exception ignored) {
        }
    }
}
