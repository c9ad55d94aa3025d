/*
 * Handles the toolbar popup menu. Choosing the privacy settings item shows the privacy options
 * form for the main activity and passes a kind 1 CallbackAdapter to be told when the form is
 * dismissed. Any other item returns false, so the click is left to other handlers.
 */
package app.ads;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.lorvaria.query.yts.MainActivity;
import com.lorvaria.query.yts.R;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Objects;

public final class PrivacyMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final ToolbarClickHandler owner;

    public PrivacyMenuListener(ToolbarClickHandler owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        boolean handled = false;

        if (item.getItemId() == R.id.privacy_settings) {
            MainActivity activity = owner.mainActivity;
            ConsentManager consentManager = activity.consentManager;
            handled = true;
            CallbackAdapter listener = new CallbackAdapter(owner, 1);
            // Throws NullPointerException before anything is shown if the activity has no
            // ConsentManager yet.
            Objects.requireNonNull(consentManager);
            // Opens the consent SDK's privacy options form
            UserMessagingPlatform.showPrivacyOptionsForm(activity, listener);
        }

        return handled;
    }
}
