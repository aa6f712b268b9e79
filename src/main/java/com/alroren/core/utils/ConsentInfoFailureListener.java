/*
 * Receives consent-information update failures from the User Messaging Platform and takes no
 * action on them; both constructors build the same stateless listener.
 */
package com.alroren.core.utils;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentInfoFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public ConsentInfoFailureListener() {}

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
    }

    public ConsentInfoFailureListener(int i) {}
}
