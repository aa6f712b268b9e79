// Stand-in for Google's User Messaging Platform: the consent state, which an update finds NOT_REQUIRED
// unless a test asks for a form.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {
    /** Test switch: while true, an update finds consent REQUIRED and a form to ask for it. */
    public static volatile boolean consentRequired = false;

    int consentStatus = ConsentStatus.UNKNOWN;

    ConsentInformation() {
    }

    /** Answers on the main looper: consent is not required here, and no form is available. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        // Ignores the activity and params and never calls onFailure; the library asks its server,
        // and that request can fail.
        new Handler(Looper.getMainLooper()).post(() -> {
            consentStatus = consentRequired ? ConsentStatus.REQUIRED : ConsentStatus.NOT_REQUIRED;
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    public boolean isConsentFormAvailable() {
        return consentStatus == ConsentStatus.REQUIRED;
    }

    public int getConsentStatus() {
        return consentStatus;
    }

    public @interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
