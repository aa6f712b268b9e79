// Stand-in for Google Play Billing: a purchase that a test put into the stand-in store.
package com.android.billingclient.api;

public final class Purchase {
    final String productType;
    private final String productId;
    private final String purchaseToken;
    boolean acknowledged;

    Purchase(String productType, String productId, String purchaseToken) {
        this.productType = productType;
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }

    public int getPurchaseState() {
        // This is always PURCHASED here, while Play Billing can also report a pending purchase.
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    @Override
    public String toString() {
        return "Purchase " + productType + " " + productId + " " + purchaseToken;
    }

    public @interface PurchaseState {
        int PURCHASED = 1;
    }
}
