/*
 * Holds shared drawing resources and pixel sizes for the activity passed in. These are
 * solid-colour drawables, three star drawables, a default tint and a shadow colour. Icon, stroke,
 * margin and text sizes are converted once from dp when the object is built.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.fragment.app.FragmentActivity;

public final class DrawableConfig {
    public final Context context;
    public Drawable transparentDrawable = new ColorDrawable(0x00000000);
    public Drawable blackDrawable = new ColorDrawable(0xFF000000);
    public Drawable greyDrawable = new ColorDrawable(0xFF888888);
    /**
     * All three star fields hold the same grey instance, not copies, until they are reassigned.
     */
    public Drawable starOffDrawable = greyDrawable;
    public Drawable starHalfDrawable = greyDrawable;
    public Drawable starOnDrawable = greyDrawable;
    public int defaultTint = -1;
    public int shadowColor = 0xFF000000;
    public int iconSizePx;
    public int marginPx;
    public float textSizePx;
    public int strokePx;

    public DrawableConfig(FragmentActivity context) {
        this.context = context;
        this.iconSizePx = dpToPx(20);
        this.strokePx = dpToPx(2);
        this.marginPx = dpToPx(10);
        // The text size passes through the truncating int conversion before it becomes a float, so
        // any fractional pixel is lost.
        this.textSizePx = (float) dpToPx(16);
    }
    public final int dpToPx(int dp) {
        // The cast truncates: 20 dp at density 1.5 gives 30 px, 2 dp at 1.75 gives 3.5, so 3.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
