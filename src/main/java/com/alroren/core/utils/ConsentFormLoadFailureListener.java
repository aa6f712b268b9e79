/*
 * Relays a User Messaging Platform consent-form load failure to UMPController.logFormLoadError;
 * the listener holds no state, so either constructor gives an equivalent instance.
 */
package com.alroren.core.utils;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentFormLoadFailureListener implements UserMessagingPlatform.OnConsentFormLoadFailureListener {
    public ConsentFormLoadFailureListener() {}

    @Override
    public final void onConsentFormLoadFailure(FormError formError) {
        UMPController.logFormLoadError(formError);
    }

    public ConsentFormLoadFailureListener(int i) {}
}
