/*
 * Handles clicks in the notification screen: kind 0 opens a dialog for the tapped message row, and
 * any other kind closes the screen. The row's tag must be the String array set by
 * NotificationHandler, laid out as id, title, text, date.
 */
package app.ads;

import android.text.Html;
import android.view.View;

import com.lorvaria.query.yts.NotificationActivityAction;
import com.lorvaria.query.yts.R;

import dialogs.ActivationDialogState;

public final class NotificationClickListener implements View.OnClickListener {
    public final int kind;
    public final NotificationActivityAction notificationActivity;

    public NotificationClickListener(NotificationActivityAction action, int kind) {
        this.kind = kind;
        this.notificationActivity = action;
    }

    @Override
    public final void onClick(View v) {
        NotificationActivityAction na = this.notificationActivity;

        if (kind == 0) {
            na.labels = (String[]) v.getTag();
            String msgTitle = (na.labels)[0];

            // The result callback is installed before showDialog so it is already in place when
            // the dialog reports back.
            ActivationDialogState.resultCallback = new ConsentManager(this);
            ActivationDialogState.showDialog(
                    na.activity,
                    Html.fromHtml((na.labels)[2] + "<br>") + "",
                    (na.labels)[1],
                    na.activity.getResources().getString(R.string.act_ok)
            );

        } else {
            na.close();
        }
    }
}
