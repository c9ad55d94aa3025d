package app.ads;

import android.content.Context;

import com.google.android.ump.UserMessagingPlatform;

import app.ui.ResultCallback;

public final class ConsentManager implements ResultCallback {
    public static ConsentManager instance;
    /**
     * Holds the SDK's consent information, the given holder, or the AdLoader that
     * AdLoaderInitListener stores, depending on the constructor.
     */
    public Object consentInfo;

    public ConsentManager(Context context) {
        this.consentInfo = UserMessagingPlatform.getConsentInformation(context);
    }

    @Override
    public void onResult(boolean result) {
    }

    public ConsentManager() {
    }

    public ConsentManager(Object holder) {
        this.consentInfo = holder;
    }
}
