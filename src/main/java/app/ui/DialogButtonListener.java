/*
 * Turns a button click into a result for the dialog kept in the static fields of
 * ActivationDialogState. Actions 0 and 2 report true, and any other action reports false. Each
 * path then dismisses that shared dialog. A null callback is skipped, but the dialog field is used
 * without a check, so it must be set before any click arrives.
 */
package app.ui;

import android.view.View;

import dialogs.ActivationDialogState;

public final class DialogButtonListener implements View.OnClickListener {
    public final int action;

    public DialogButtonListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // The callback is read at click time, so whichever one is stored then gets the
                // result.
                ResultCallback callback = ActivationDialogState.resultCallback;
                if (callback != null) callback.onResult(true);
                ActivationDialogState.dialog.dismiss();
                break;
            case 1:
                ResultCallback callback1 = ActivationDialogState.resultCallback;
                if (callback1 != null) callback1.onResult(false);
                ActivationDialogState.dialog.dismiss();
                break;
            case 2:
                ResultCallback callback2 = ActivationDialogState.resultCallback;
                if (callback2 != null) callback2.onResult(true);
                ActivationDialogState.dialog.dismiss();
                break;
            default:
                ResultCallback callback3 = ActivationDialogState.resultCallback;
                if (callback3 != null) callback3.onResult(false);
                ActivationDialogState.dialog.dismiss();
                break;
        }
    }
}
