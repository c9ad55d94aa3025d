/*
 * One click listener class for two uses, chosen by mode. Mode 3 swallows the click. Any other mode
 * casts owner to an Activity and finishes it.
 */
package androidx.appcompat.app;

import android.app.Activity;
import android.view.View;

/**
 * Click handler chosen by mode. Mode 3 is a tap on a home slider page, which opens nothing. Every
 * other mode is a screen's toolbar home button and closes that screen.
 */
public final class CloseScreenListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    public CloseScreenListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 3:
                return;
            // Owner must be an Activity here, or the cast throws.
            default:
                ((Activity) owner).finish();
        }
    }
}
