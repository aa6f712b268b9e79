/*
 * Routes purchase updates from the billing client, both the result and the purchase list,
 * unchanged to IAPController.ignorePurchases; the listener is stateless and its int constructor
 * ignores its argument.
 */
package com.alroren.entertainment.fartsounds.ui.iap;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public final class IAPPurchasesUpdatedListener implements PurchasesUpdatedListener {
    public IAPPurchasesUpdatedListener() {}

    @Override
    public final void onPurchasesUpdated(BillingResult result, List purchases) {
        IAPController.ignorePurchases(result, purchases);
    }

    public IAPPurchasesUpdatedListener(int i) {}
}
