/*
 * Acts as the success listener of a consent info update. It hands the activity to
 * UserMessagingPlatform.loadAndShowConsentFormIfRequired and wraps the ConsentListener in a
 * CallbackAdapter with code 0, so the form's outcome reaches that listener.
 */
package consent;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import com.lorvaria.query.yts.MainActivity;

import app.ads.CallbackAdapter;
import callbacks.ConsentListener;

/**
 * Mode 1: once the consent information is up to date, the consent form is loaded and shown if it
 * is required; its end goes to the listener.
 */
public final class ConsentFormCallback implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final int mode;
    public final MainActivity activity;
    public final ConsentListener listener;

    public ConsentFormCallback(int mode, MainActivity activity, ConsentListener listener) {
        this.mode = mode;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new CallbackAdapter(listener, 0));
    }
}
