/*
 * Holds the sheet's settings as public fields that the caller sets before show; show hands the
 * builder itself to a new ColorDialog, which reads those fields when it builds its views.
 */
package app.ui;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

/**
 * Builds a choice sheet: the items in a column above a cancel button. A tap on item i calls
 * listener.onSelect(i), the cancel button calls listener.onCancel(); either closes the sheet. A
 * cancelable sheet is also cancelled by a tap outside it.
 */
public final class ChoiceDialogBuilder {
    public static final String TAG = "ChoiceDialog";

    public final Context context;
    public final FragmentManager fragmentManager;
    public String cancelText;
    public String[] items;
    public boolean cancelable;
    public Listener listener;

    public ChoiceDialogBuilder(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    public final void show() {
        ColorDialog sheet = new ColorDialog();
        sheet.builder = this;
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state, where commit would throw.
        fragmentManager.beginTransaction().add(sheet, TAG).commitAllowingStateLoss();
    }
}
