package app.ads;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.zza;

import app.ui.ResultCallback;

public final class ConsentManager implements ResultCallback {
    public static ConsentManager instance;
    /**
     * Holds either the SDK's consent information or a ConsentHolder, depending on the constructor.
     */
    public Object consentInfo;

    public ConsentManager(Context context) {
        this.consentInfo = zza.zza(context).zzb();
    }

    @Override // app.ui.ResultCallback
    public void onResult(boolean result) {
    }

    public ConsentManager(ConsentHolder holder) {
        this.consentInfo = holder;
    }
}
