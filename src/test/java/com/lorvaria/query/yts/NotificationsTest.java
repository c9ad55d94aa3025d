/*
 * Robolectric tests for the notification list and the Firebase messaging service. The list screen
 * loads rows from the app's database on a background thread and renders them on the main thread,
 * so its test polls and idles the looper until the rows appear. The service turns each
 * RemoteMessage into one of two results. A data message from the accepted sender starts
 * Dialog_notify directly. A notification message posts a system notification whose tap opens the
 * same dialog with the same extras. Messages from other senders produce neither.
 */
package com.lorvaria.query.yts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /**
     * Takes a View root rather than an activity, so the same helper reads table rows and dialog
     * decor views.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Builds a RemoteMessage from a Bundle. "from" sets the sender, and the varargs are key/value
     * pairs at even and odd indexes, so push("s", "title", "t") gives sender s and title t. An odd
     * count throws at keyValues[i + 1]. The gcm.n.* keys are how RemoteMessage recognises a
     * notification payload, with gcm.n.e set to "1" marking one.
     */
    private static RemoteMessage push(String from, String... keyValues) {
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        for (int i = 0; i < keyValues.length; i += 2) {
            bundle.putString(keyValues[i], keyValues[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    @Test
    public void listShowsRowsNewestFirstAlternatingAndTapShowsFullText() throws Exception {
        // Clears the static cache so the screen reads the rows again from the database and sees
        // the update below, instead of reusing rows left by an earlier test.
        NotificationActivityAction.cachedItems = null;
        // A text holding an address with '@' stays one field.
        ((App) RuntimeEnvironment.getApplication()).getCore().dataManager.dbHelper.getWritableDatabase().execSQL(
                "UPDATE iNotification SET NotifyText = ? WHERE MotifyTitle = ?", new Object[]{"اكتب إلى info@example.com", "عروض جديدة"});
        // The UPDATE runs through the app's own database helper before the screen is built, so the
        // first load already reads the changed text.
        NotificationActivityAction list =
                Robolectric.buildActivity(NotificationActivityAction.class).setup().get();
        TableLayout table = list.findViewById(R.id.tableMessage);
        // the load waits half a second on its own thread, the render is signalled from another
        for (int i = 0; i < 150 && table.getChildCount() < 3; i++) {
            // Polls at most 150 times at 20 ms, about three seconds, and idles the main looper
            // each round so the render signal is delivered. It stops as soon as three rows exist.
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(3, table.getChildCount());
        // Rows must come newest first, and backgrounds alternate by row index: card, bordered row,
        // card.
        String[] titles = {"تحديث", "عروض جديدة", "مرحبا"};
        int[] backgrounds = {R.drawable.but_style_card, R.drawable.border_row_operation, R.drawable.but_style_card};
        for (int i = 0; i < 3; i++) {
            View row = table.getChildAt(i);
            assertEquals(titles[i], text(row, R.id.txtMsgTitle));
            // getCreatedFromResId gives the drawable resource the background was inflated from,
            // which is how the alternating style is checked.
            assertEquals(backgrounds[i], shadowOf(row.getBackground()).getCreatedFromResId());
        }
        // The date field is the date label followed by the newest row's date.
        assertEquals(list.getString(R.string.lyt_msg_date_title) + "2024-03-01", text(table.getChildAt(0), R.id.txtMsgDate));

        // Tapping a row opens a dialog with its full text. The expected message ends in a newline,
        // so the dialog adds one after the stored text, and the '@' address is not split.
        table.getChildAt(1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("عروض جديدة", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("اكتب إلى info@example.com\n", ((TextView) dialog.findViewById(R.id.txt_message)).getText().toString());

        list.findViewById(R.id.btn_close).performClick();
        assertTrue(list.isFinishing());
        // back and leaving the screen finish it too
        NotificationActivityAction back = Robolectric.buildActivity(NotificationActivityAction.class).create().get();
        back.onBackPressed();
        assertTrue(back.isFinishing());
        // Stopping the screen finishes it, so the list is not left in the back stack.
        NotificationActivityAction left = Robolectric.buildActivity(NotificationActivityAction.class).create().start().stop().get();
        assertTrue(left.isFinishing());
    }

    @Test
    public void dataPushOpensDialogWhoseExitCloses() {
        Application app = RuntimeEnvironment.getApplication();
        // setupService creates the service and runs its onCreate through Robolectric.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // A data-only message from the accepted sender, with title and message keys, starts
        // Dialog_notify from the application rather than posting a notification.
        service.onMessageReceived(push("YOUR_SENDER_ID", "title", "عرض", "message", "نص العرض"));
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(Dialog_notify.class.getName(), shown.getComponent().getClassName());

        // The dialog activity is built from the queued intent, so its views show the extras the
        // service put there.
        Dialog_notify dialog = Robolectric.buildActivity(Dialog_notify.class, shown).setup().get();
        assertEquals("عرض", text(dialog.getWindow().getDecorView(), R.id.txt_notify_title));
        assertEquals("نص العرض", text(dialog.getWindow().getDecorView(), R.id.txt_detail_notify));
        dialog.findViewById(R.id.btn_exit_notify).performClick();
        assertTrue(dialog.isFinishing());

        // the title "all" is shown under a fixed heading
        service.onMessageReceived(push("YOUR_SENDER_ID", "title", " all ", "message", "م"));
        assertEquals("تنوية هام", shadowOf(app).getNextStartedActivity().getStringExtra("titl"));
    }

    @Test
    public void notificationPushPostsNotificationThatOpensDialogAndOtherSendersShowNothing() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowNotificationManager manager =
                shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

        // An unknown sender is ignored completely: nothing is started and nothing is posted, even
        // though the message carries both data and notification fields.
        service.onMessageReceived(push("other_sender", "title", "t", "message", "m",
                "gcm.n.e", "1", "gcm.n.title", "t", "gcm.n.body", "b"));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, manager.size());

        // A notification message from the accepted sender starts no activity and posts one
        // notification instead. Its title is trimmed in the same way as the data path.
        service.onMessageReceived(push("YOUR_SENDER_ID", "gcm.n.e", "1", "gcm.n.title", " تحديث ", "gcm.n.body", "نسخة جديدة"));
        assertNull(shadowOf(app).getNextStartedActivity());
        Notification posted = manager.getAllNotifications().get(0);
        assertEquals("تحديث", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("نسخة جديدة", posted.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent gives the intent wrapped by the contentIntent PendingIntent. It targets
        // Dialog_notify with the same "titl" and "msg" extras as the data path.
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(Dialog_notify.class.getName(), opens.getComponent().getClassName());
        assertEquals("تحديث", opens.getStringExtra("titl"));
        assertEquals("نسخة جديدة", opens.getStringExtra("msg"));
    }
}
