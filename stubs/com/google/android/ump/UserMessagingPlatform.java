// Stand-in for Google's User Messaging Platform (consent): consent is not required and no form is
// available, unless a test sets ConsentInformation.consentRequired.
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static final ConsentInformation CONSENT_INFORMATION = new ConsentInformation();

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return CONSENT_INFORMATION;
    }

    /**
     * Without an available form the failure listener hears so on the main looper. The form that a
     * required consent gets stands for a person who answers it: shown, it is dismissed with the
     * consent OBTAINED.
     */
    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
                                       OnConsentFormLoadFailureListener onFailure) {
        Handler main = new Handler(Looper.getMainLooper());
        if (!CONSENT_INFORMATION.isConsentFormAvailable()) {
            main.post(() -> onFailure.onConsentFormLoadFailure(
                    new FormError(FormError.ErrorCode.INVALID_OPERATION, "No available form can be built.")));
            return;
        }
        // Shows no UI: showing the form only sets OBTAINED and dismisses it on the main looper,
        // whereas the library's form waits for the user's answer.
        main.post(() -> onSuccess.onConsentFormLoadSuccess((activity, onDismissed) -> main.post(() -> {
            CONSENT_INFORMATION.consentStatus = ConsentInformation.ConsentStatus.OBTAINED;
            onDismissed.onConsentFormDismissed(null);
        })));
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }
}
