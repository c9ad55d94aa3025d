/*
 * Receives the ads SDK's initialization-complete callback and ignores it; the constructor's type
 * argument is not stored, so every instance behaves the same.
 */
package app.callback;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitListener implements OnInitializationCompleteListener {
    public AdsInitListener(int type) {
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
