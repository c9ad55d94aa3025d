/*
 * Builds a bottom choice sheet in code from the ChoiceDialogBuilder it is given and lays it over
 * the activity's decor view instead of returning a fragment view. Item taps go through select,
 * while the cancel button and allowed outside taps go through cancel. Both call dismiss first,
 * which removes the overlay and the fragment once, and then report to builder.listener.
 */
package app.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * The choice sheet that ChoiceDialogBuilder adds. It has no view of its own: its content is laid
 * over the activity's window, and ActionRunnable takes the fragment and that content away again.
 */
public final class ColorDialog extends Fragment {
    public ChoiceDialogBuilder builder;
    public ViewGroup container;
    public View contentView;
    public boolean dismissed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        FragmentActivity activity = requireActivity();
        DrawableConfig config = new DrawableConfig(activity);
        // The decor view is the window's root, so the overlay is drawn above the activity's own
        // content.
        container = (ViewGroup) activity.getWindow().getDecorView();

        FrameLayout background = new FrameLayout(activity);
        // Half-transparent black that dims the screen behind the sheet; its click listener is the
        // outside tap.
        background.setBackgroundColor(0x88000000);
        background.setOnClickListener(v -> {
            if (builder.cancelable) {
                cancel();
            }
        });
        LinearLayout sheet = new LinearLayout(activity);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setPadding(config.marginPx, config.marginPx, config.marginPx, config.marginPx);
        // Makes the sheet take taps itself, so a tap on its padding does not fall through to the
        // background and cancel.
        sheet.setClickable(true);

        int itemColor = ContextCompat.getColor(activity, DialogColors.primaryColor);
        // A null items array gives a sheet with only the cancel button.
        String[] items = builder.items != null ? builder.items : new String[0];
        for (int i = 0; i < items.length; i++) {
            // Captured per row for the lambda; for example, a tap on the third row calls
            // select(2).
            final int index = i;
            TextView item = new TextView(activity);
            item.setText(items[i]);
            item.setTextColor(itemColor);
            item.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, config.textSizePx);
            item.setGravity(Gravity.CENTER);
            item.setBackgroundColor(Color.WHITE);
            item.setPadding(config.marginPx, config.marginPx, config.marginPx, config.marginPx);
            item.setOnClickListener(v -> select(index));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Rows sit strokePx apart, and since the sheet has no background of its own, the dim
            // shows through the gaps.
            params.topMargin = config.strokePx;
            sheet.addView(item, params);
        }
        Button cancelButton = new Button(activity);
        cancelButton.setText(builder.cancelText);
        cancelButton.setTextColor(Color.WHITE);
        cancelButton.setBackgroundColor(ContextCompat.getColor(activity, DialogColors.accentColor));
        cancelButton.setOnClickListener(v -> cancel());
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelParams.topMargin = config.marginPx;
        sheet.addView(cancelButton, cancelParams);

        // Gravity.BOTTOM pins the full-width sheet to the bottom edge of the dimmed area.
        background.addView(sheet, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        contentView = background;
        container.addView(contentView);
        // The fragment has no view of its own; contentView is what dismiss takes away.
        return null;
    }

    public final void select(int index) {
        // The sheet is removed before the listener runs, so a listener that opens another sheet
        // does so after this one is gone.
        dismiss();
        if (builder.listener != null) {
            builder.listener.onSelect(index);
        }
    }

    public final void cancel() {
        dismiss();
        if (builder.listener != null) {
            builder.listener.onCancel();
        }
    }

    public final void dismiss() {
        // The flag guards only the removal; select and cancel still call the listener after an
        // early return here.
        if (dismissed) {
            return;
        }
        dismissed = true;
        // run is called directly rather than posted, so codes 1 and then 0 finish before dismiss
        // returns.
        new ActionRunnable(this, 1).run();
        new ActionRunnable(this, 0).run();
    }
}
