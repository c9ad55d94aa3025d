/*
 * Both paths use the same Intent from dialogIntent: showMessage starts it right away, while
 * showNotification posts a notification whose tap sends it through a PendingIntent.
 */
package notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.lorvaria.query.yts.Dialog_notify;
import com.lorvaria.query.yts.R;

/**
 * Shows a pushed message: on screen at once in Dialog_notify, or as a system notification that
 * opens Dialog_notify when tapped.
 */
public final class NotificationHelper {
    public static final String CHANNEL_ID = "messages";

    public static Intent dialogIntent(Context context, String msg, String title) {
        Intent intent = new Intent(context, Dialog_notify.class);
        // Starting an activity from a non-Activity context, such as a service or application
        // context, requires NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // These extra keys must match the ones the receiving activity reads.
        intent.putExtra("titl", title);
        intent.putExtra("msg", msg);
        return intent;
    }

    public void showMessage(Context context, String msg, String title) {
        context.startActivity(dialogIntent(context, msg, title));
    }

    public void showNotification(Context context, String body, String title) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from Android 8 on; creating a channel with an id that already exists does
        // not duplicate it, so this runs on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Android 12 requires a mutability flag, and FLAG_IMMUTABLE keeps the receiving side from
        // filling in the intent.
        PendingIntent open = PendingIntent.getActivity(context, 0, dialogIntent(context, body, title),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.sh_logo)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(open);
        // The id is the current time cast to int, so notifications posted at different
        // milliseconds get separate ids and do not replace one another.
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
