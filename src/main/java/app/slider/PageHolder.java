/*
 * Base holder that pairs a slider page with its root view for recycling.
 */
package app.slider;

import android.view.View;

public abstract class PageHolder {
    public final View itemView;

    public PageHolder(View itemView) {
        this.itemView = itemView;
    }
}
