/*
 * Serves two roles. As an ErrorReceiver, receive logs a non-null FormError's code and message
 * under the MainActivity tag. As a UMP failure listener, it casts owner to ErrorReceiver and
 * forwards the error.
 */
package callbacks;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import handlers.ErrorReceiver;

/**
 * Mode 2 (owner MainActivity) ends consent gathering and logs an error if there was one. Mode 1
 * (owner a mode-2 ConsentListener) passes a failed consent info update on to that owner.
 */
public final class ConsentListener implements ErrorReceiver, ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int mode;
    /**
     * Must implement ErrorReceiver when this acts as a failure listener, or the cast throws
     * ClassCastException.
     */
    public final Object owner;

    public ConsentListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void receive(FormError error) {
        // A null error means gathering ended without one, so nothing is logged.
        if (error != null) {
            Log.w("MainActivity", String.format("%s: %s", error.getErrorCode(), error.getMessage()));
        }
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError error) {
        ((ErrorReceiver) owner).receive(error);
    }
}
