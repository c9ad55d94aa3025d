/*
 * Routes consent form dismissal to one of two handlers chosen by kind. Kind 0 passes the error,
 * possibly null, to an ErrorReceiver. Any other kind shows the error message as a short toast on a
 * ToolbarClickHandler's activity, and does nothing when there is no error.
 */
package app.ads;

import android.widget.Toast;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import handlers.ErrorReceiver;

public final class CallbackAdapter implements ConsentForm.OnConsentFormDismissedListener {
    public final int kind;
    /**
     * This is cast by kind when the form is dismissed, so its type must match the kind given.
     */
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onConsentFormDismissed(FormError error) {
        switch (kind) {
            case 0:
                ((ErrorReceiver) target).receive(error);
                return;
            default:
                ToolbarClickHandler handler = (ToolbarClickHandler) target;
                if (error != null) {
                    Toast.makeText(handler.mainActivity.instance, error.getMessage(), Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }
}
