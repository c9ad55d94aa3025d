/*
 * Gives PointsActivity one click handler for two buttons: mode 0 finishes the activity and every
 * other mode opens the system Settings screen.
 */
package rates;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.lorvaria.query.yts.nets.PointsActivity;

public final class PointsClickListener implements View.OnClickListener {
    public final int mode;
    public final PointsActivity activity;

    public PointsClickListener(PointsActivity pointsActivity, int mode) {
        this.mode = mode;
        this.activity = pointsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.finish();
                return;
            default:
                // ACTION_SETTINGS starts the device's main settings screen, leaving PointsActivity
                // on the back stack.
                this.activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
                return;
        }
    }
}
