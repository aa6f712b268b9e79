// Stand-in for Google Play Billing: connects, answers from the stand-in store, and every purchase flow ends user-canceled.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class BillingClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean connected;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored here; Play Billing's builder needs it.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }

    private BillingResult connection() {
        return result(connected ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED);
    }

    /**
     * This always connects with OK; Play Billing reports failures and disconnections through this
     * listener.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> {
            connected = true;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
        });
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        main.post(() -> {
            List<ProductDetails> found = new ArrayList<>();
            if (connected) {
                for (QueryProductDetailsParams.Product wanted : params.productList) {
                    for (ProductDetails p : new ArrayList<>(BillingStandIn.products)) {
                        if (p.getProductId().equals(wanted.productId) && p.getProductType().equals(wanted.productType)) {
                            found.add(p);
                        }
                    }
                }
            }
            l.onProductDetailsResponse(connection(), found);
        });
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        main.post(() -> {
            List<Purchase> found = new ArrayList<>();
            if (connected) {
                for (Purchase p : new ArrayList<>(BillingStandIn.purchases)) {
                    if (p.productType.equals(params.productType)) found.add(p);
                }
            }
            l.onQueryPurchasesResponse(connection(), found);
        });
    }

    /** The flow starts, and the user leaves it without paying: USER_CANCELED reaches the listener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!connected) return connection();
        main.post(() -> {
            if (listener != null) listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
        });
        return result(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        main.post(() -> {
            Purchase purchase = owned(params.purchaseToken);
            if (purchase != null) purchase.acknowledged = true;
            l.onAcknowledgePurchaseResponse(answer(purchase));
        });
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        main.post(() -> {
            Purchase purchase = owned(params.purchaseToken);
            if (purchase != null) BillingStandIn.purchases.remove(purchase);
            l.onConsumeResponse(answer(purchase), params.purchaseToken);
        });
    }

    private Purchase owned(String purchaseToken) {
        for (Purchase p : new ArrayList<>(BillingStandIn.purchases)) {
            if (p.getPurchaseToken().equals(purchaseToken)) return p;
        }
        return null;
    }

    private BillingResult answer(Purchase purchase) {
        if (!connected) return connection();
        return result(purchase != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * There are no checks here; Play Billing's build throws without a purchases listener or
         * enablePendingPurchases.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /**
     * Play Billing defines further codes, such as BILLING_UNAVAILABLE and ERROR.
     */
    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }
}
