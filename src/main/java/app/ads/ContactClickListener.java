/*
 * Handles clicks on the contact screen, with kind choosing the action. Kind 0 closes the activity,
 * and kinds 1 and 2 open fixed links with a VIEW intent. Kind 3 opens a fixed page in a custom tab
 * tinted with the primary color, and every other kind opens a channel page.
 */
package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lorvaria.query.yts.ContactActivity;
import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.iqram.core;

public final class ContactClickListener implements View.OnClickListener {
    public final int kind;
    public final ContactActivity activity;

    public ContactClickListener(ContactActivity contactActivity, int kind) {
        this.kind = kind;
        this.activity = contactActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://wa.me/+10005550100")));
                return;
            case 2:
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://t.me/example_channel")));
                return;
            case 3:
                core.openInCustomTab(activity, "https://www.vendor.example/", R.color.colorPrimary);
                return;
            // Every kind outside 0 to 3, including negative values, reaches this branch.
            default:
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.youtube.com/channel/UCexampleChannel0000000000/")));
                return;
        }
    }
}
