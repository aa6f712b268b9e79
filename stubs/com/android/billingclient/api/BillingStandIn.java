// Stand-in for Google Play Billing: the store, which holds nothing unless a test puts a product or a purchase into it.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Test hooks: the only way anything gets into the store. */
public final class BillingStandIn {
    static final List<ProductDetails> products = Collections.synchronizedList(new ArrayList<>());
    static final List<Purchase> purchases = Collections.synchronizedList(new ArrayList<>());

    private BillingStandIn() {
    }

    /** Puts a one-time ("inapp") product into the store. */
    public static void addInAppProduct(String productId, long priceAmountMicros) {
        products.add(new ProductDetails(productId, BillingClient.ProductType.INAPP,
                new ProductDetails.OneTimePurchaseOfferDetails(priceAmountMicros), null));
    }

    /** Adds a base plan (offerId null) or an offer of it to a subscription ("subs") product of the store. */
    public static void addSubscriptionOffer(String productId, String basePlanId, String offerId,
                                            long priceAmountMicros, String priceCurrencyCode) {
        ProductDetails product = null;
        for (ProductDetails p : products) {
            if (p.getProductId().equals(productId) && p.getSubscriptionOfferDetails() != null) product = p;
        }
        if (product == null) {
            product = new ProductDetails(productId, BillingClient.ProductType.SUBS, null, new ArrayList<>());
            products.add(product);
        }
        product.getSubscriptionOfferDetails().add(new ProductDetails.SubscriptionOfferDetails(basePlanId, offerId,
                new ProductDetails.PricingPhase(priceAmountMicros, priceCurrencyCode)));
    }

    /** Puts a purchased, not yet acknowledged purchase of that product into the store and returns it. */
    public static Purchase addPurchase(String productType, String productId) {
        Purchase purchase = new Purchase(productType, productId, "token-" + productId + "-" + purchases.size());
        purchases.add(purchase);
        return purchase;
    }

    /** Empties the store. */
    public static void clear() {
        products.clear();
        purchases.clear();
    }
}
