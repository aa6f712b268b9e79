/*
 * Forwards the billing library's acknowledge-purchase result to IAPController.ignoreBillingResult;
 * the listener holds no state of its own, so any instance from either constructor behaves the
 * same.
 */
package com.alroren.entertainment.fartsounds.ui.iap;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

public final class IAPAcknowledgeResponseListener implements AcknowledgePurchaseResponseListener {
    public IAPAcknowledgeResponseListener() {}

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult result) {
        IAPController.ignoreBillingResult(result);
    }

    public IAPAcknowledgeResponseListener(int i) {}
}
