/*
 * Fills the dialer with one of two fixed numbers picked from a three-entry dialog on
 * ActivityOfferYMB. Position 2 shows a short toast, and cancelling does nothing.
 */
package app.callback;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.lorvaria.query.yts.ioffer.ActivityOfferYMB;

import app.ui.Listener;

public final class YmbSimpleDialogListener implements Listener {

    public final ActivityOfferYMB activity;

    public YmbSimpleDialogListener(ActivityOfferYMB activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {}

    @Override
    public void onSelect(int position) {
    ActivityOfferYMB activity = this.activity;
    // Positions other than 0 to 2 do nothing.
    switch (position) {
        case 0:
            String phoneNumber = "1112";
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
            break;
        case 1:
            // phoneNumber reuses the variable declared in case 0, which is in scope for the whole
            // switch body.
            phoneNumber = "444***";
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
            break;
        case 2:
            Toast.makeText(activity.getBaseContext(), "333", Toast.LENGTH_SHORT).show();
            break;
        }
    }
}
