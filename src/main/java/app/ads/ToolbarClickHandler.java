/*
 * Handles toolbar button clicks. Kind 0 shares a plain-text message with the app's store link
 * through the system chooser, and any other kind opens the popup menu whose privacy item
 * PrivacyMenuListener handles.
 */
package app.ads;

import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import com.lorvaria.query.yts.MainActivity;
import com.lorvaria.query.yts.R;

public final class ToolbarClickHandler implements View.OnClickListener {
    public final int kind;
    public final MainActivity mainActivity;

    public ToolbarClickHandler(MainActivity activity, int kind) {
        this.kind = kind;
        this.mainActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        MainActivity activity = this.mainActivity;

        if (kind == 0) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "حمل تطبيق خدمات موبايل");

            String shareText = activity.instance.getResources().getString(R.string.app_shara)
                    + "\n \n" +
                    "http://play.google.com/store/apps/details?id=" + activity.getPackageName();

            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            activity.startActivity(Intent.createChooser(shareIntent, "Share via"));

        } else {
            PopupMenu popup = new PopupMenu(activity, v);
            popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());
            popup.show();
            // Attaching the listener after show still works, because item clicks arrive later
            // through the main thread's event loop.
            popup.setOnMenuItemClickListener(new PrivacyMenuListener(this));
        }
    }
}
