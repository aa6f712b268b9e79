/*
 * Passes the billing library's consume result and the purchase token it reports to
 * IAPController.ignoreWithToken; the listener is stateless and its int constructor ignores the
 * argument.
 */
package com.alroren.entertainment.fartsounds.ui.iap;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

public final class IAPConsumeResponseListener implements ConsumeResponseListener {
    public IAPConsumeResponseListener() {}

    @Override
    public final void onConsumeResponse(BillingResult result, String purchaseToken) {
        IAPController.ignoreWithToken(result, purchaseToken);
    }

    public IAPConsumeResponseListener(int i) {}
}
