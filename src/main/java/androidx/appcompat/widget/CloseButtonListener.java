/*
 * A button click listener that, in mode 2, casts owner to an Activity and finishes it. Any other
 * mode leaves the click unhandled.
 */
package androidx.appcompat.widget;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

/**
 * Mode 2: the button of the about screen closes it, as back does.
 */
public final class CloseButtonListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Button button;

    public CloseButtonListener(Object owner, Button button, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.button = button;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            // Owner must be an Activity, or the cast throws.
            case 2:
                ((Activity) owner).finish();
                return;
        }
    }
}
