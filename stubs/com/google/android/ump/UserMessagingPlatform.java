// Stand-in for the User Messaging Platform consent SDK, which no registry here serves: only the members this app calls.
// Consent updates succeed at once. No consent form and no privacy options are required unless a
// test sets privacyOptionsRequirementStatus before the app asks.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
    public static ConsentInformation.PrivacyOptionsRequirementStatus privacyOptionsRequirementStatus =
            ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    /** How many forms were put on screen; the form closes again at once. */
    public static int formsShown;

    private static ConsentInformation consentInformation;

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new ConsentInformation() {
                @Override
                public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                                     OnConsentInfoUpdateSuccessListener onSuccess,
                                                     OnConsentInfoUpdateFailureListener onFailure) {
                    // The request always succeeds at once and its parameters are ignored, unlike
                    // the SDK, which asks its servers and may call the failure listener instead.
                    onSuccess.onConsentInfoUpdateSuccess();
                }

                @Override
                public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
                    return privacyOptionsRequirementStatus;
                }
            };
        }
        return consentInformation;
    }

    /** No consent form is required, so the listener is told at once that nothing was shown. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        if (privacyOptionsRequirementStatus != ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            listener.onConsentFormDismissed(new FormError(3, "Privacy options form is not required."));
            return;
        }
        formsShown++;
        listener.onConsentFormDismissed(null);
    }
}
