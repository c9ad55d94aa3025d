/*
 * Builds a full-screen translucent dialog from dialog_alert, fills in the title and message,
 * applies cool.ttf through core and shows it. The static fields give DialogButtonListener the
 * dialog to dismiss and the callback to tell.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.iqram.core;

import app.ui.DialogButtonListener;
import app.ui.ResultCallback;

/**
 * The app's message dialog. The dialog on screen and the callback its button reports to are kept
 * in static fields, which app.ui.DialogButtonListener reads; showing a new dialog replaces both.
 */
public final class ActivationDialogState {
    public static Dialog dialog;
    public static ResultCallback resultCallback;

    /**
     * Shows body under title with one button labelled ok. The button reports true to
     * resultCallback, as set by the caller beforehand, and dismisses the dialog.
     */
    public static void showDialog(Context context, String body, String title, String ok) {
        // Assigned before showing so the button's listener finds this dialog; a dialog shown
        // earlier is no longer referenced here, and nothing in this method dismisses it.
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back presses and outside taps leave it open and the button is the way
        // out.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_alert);
        TextView messageView = dialog.findViewById(R.id.txt_message);
        messageView.setText(body);
        TextView titleView = dialog.findViewById(R.id.txt_title);
        titleView.setText(title);
        core.applyFont(context, messageView, "cool.ttf", 17f);
        core.applyFont(context, titleView, "cool.ttf", 19f);
        // The attributes object is changed in place before show, so the sliding animation applies
        // when the dialog appears.
        dialog.getWindow().getAttributes().windowAnimations = R.style.SlidingDialogAnimation_yem;
        Button okButton = dialog.findViewById(R.id.btn_ok);
        core.applyButtonFont(context, okButton, "cool.ttf", 14f);
        okButton.setText(ok);
        okButton.setOnClickListener(new DialogButtonListener(0));
        dialog.show();
    }
}
