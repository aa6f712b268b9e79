/*
 * Wraps Google Play Billing for one lifetime in-app product and one subscription with several base
 * plans and offers, and turns the results into a premium flag. connectBilling or resetConnection
 * builds the client and starts a connection. On success, product details are loaded into
 * productDetailsMap, priceMicrosMap and offerDetailsMap, and owned purchases are queried. Purchase
 * results from those queries and from purchasesUpdatedListener call grantPremium or revokePremium,
 * which update the app-wide flag, shared preferences and every registered IAPCallback. The buy
 * methods need product details loaded first, and the price getters read priceMicrosMap, then
 * prices cached in preferences, then fixed strings.
 */
package com.alroren.entertainment.fartsounds.ui.iap

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.alroren.entertainment.fartsounds.MyApplicationKT
import com.alroren.entertainment.fartsounds.utils.SharePreferencesUtils
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R
import com.google.common.collect.ImmutableList
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.JvmStatic

class IAPController {

    /**
     * Replaced on every connectBilling or initialize call. The methods below reach it through safe
     * calls, so before the first connect they do nothing and no callback runs.
     */
    var billingClient: BillingClient? = null
    /**
     * Used for toasts and for every shared-preference read and write, including cached prices.
     */
    var context: Context? = null
    /**
     * Set from the last PURCHASED purchase seen by an "inapp" query; consumeInAppPurchase passes
     * it to consumeAsync.
     */
    private var inAppPurchaseToken: String? = null

    /**
     * Counts startConnection calls. Retries after a disconnect stop once it reaches 5, and only
     * resetConnection sets it back to 0.
     */
    var reconnectAttempts = 0
    /**
     * Delays for the setup result and for reconnect retries are posted here, so they run on the
     * main thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    // Purchase Listener cho Activity
    interface IAPCallback {
        // Called from grantPremium once per purchased item found, so a single query can call it
        // several times.
        fun onGranted()
        // Called from revokePremium only while premiumActive is false.
        fun onRevoked()
    }

    /**
     * Holds strong references until removeCallback. Add and remove both ignore null, and
     * addCallback skips an object already present, so no listener is notified twice per event.
     */
    private val callbacks = ArrayList<IAPCallback?>()

    fun addCallback(cb: IAPCallback?) {
        if (cb != null && !callbacks.contains(cb)) callbacks.add(cb)
    }

    fun removeCallback(cb: IAPCallback?) {
        if (cb != null && callbacks.contains(cb)) callbacks.remove(cb)
    }

    /**
     * Receives purchase updates only for clients built by connectBilling; initialize gives its
     * client an empty listener instead.
     */
    val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, purchases ->

            when {
                billingResult.responseCode == BillingResponseCode.OK && purchases != null -> {
                    for (purchase in purchases) {
                        // Pending purchases are skipped and neither grant nor revoke. Each
                        // completed one is acknowledged if needed and grants premium on its own.
                        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            if (!purchase.isAcknowledged) {
                                acknowledgePurchase(purchase)
                            }
                            grantPremium()
                        }
                    }
                }

                // Play reports the product as already bought, so premium is granted without a
                // purchase object to acknowledge.
                billingResult.responseCode == BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    grantPremium()
                }

                else -> reportBillingError(billingResult.responseCode)
            }
        }

    /**
     * Session flag of whether premium was granted. revokePremium acts only while it is false, so
     * one grant blocks later revokes until refreshPurchases clears it.
     */
    var premiumActive = AtomicBoolean(false)

    // true nếu có ít nhất 1 offer của subscription trên Play
    var subscriptionAvailable = AtomicBoolean(false)

    /**
     * Looked up by buyLifetime and queried as "inapp" on each successful connection.
     */
    var lifetimeProductId = "com.package.iap.vip_lifetime"
    /**
     * Used by the queries, buyMonthly, buyYearV1 and the month and year-v1 price keys. buyYearV2,
     * its offer variants and the year-v2 price getters use the literal id instead, so changing
     * this var does not reach them.
     */
    var subsProductId = "com.package.iap.vip_subs.v2"

    /**
     * Set true by handleProductDetails when a "year-v2" base plan has a real offer, and cleared
     * before each re-query in startConnection.
     */
    var year2OfferAvailable = AtomicBoolean(false)
    /**
     * Currency code of the last subscription pricing phase handled. formatPrice puts it directly
     * before the number. It stays empty until subscription details arrive, so cached prices shown
     * before then carry no currency.
     */
    private var currencyCode = ""

    /** productId -> ProductDetails cho mọi SKU đã queryAllProductDetails() tải về */
    private val productDetailsMap = HashMap<String, ProductDetails>()
    /** key giá (productId hoặc productId_basePlan[_offer]) -> priceMicros */
    private val priceMicrosMap = HashMap<String, Long>()

    /**
     * productId_productType -> offers của subscription
     */
    var offerDetailsMap = HashMap<String, List<ProductDetails.SubscriptionOfferDetails>>()

    companion object {
        const val LIFETIME_PRODUCT_ID = "com.package.iap.vip_lifetime"
        const val SUBS_PRODUCT_ID = "com.package.iap.vip_subs.v2"
        const val BASE_PLAN_MONTH = "month"
        const val BASE_PLAN_YEAR_V1 = "year-v1"
        const val BASE_PLAN_YEAR_V2 = "year-v2"
        const val IS_DEBUG = false
        // Same cap as the literal 5 checked in onBillingServiceDisconnected.
        const val MAX_RECONNECT_ATTEMPTS = 5
        // These values match the raw numbers written to connectionState.
        const val STATE_DISCONNECTED = 0
        const val STATE_CONNECTING = 1
        const val STATE_CONNECTED = 2
        const val STATE_RETRY = 3
        const val ONE_HOUR_MILLIS = 3600000

        // Private and never changed in this class, so retryCount() returns 3.
        private var retryCount = 3

        @JvmStatic
        fun instance() = Holder.instance

        @JvmStatic
        fun retryCount(): Int = retryCount

        @JvmStatic
        fun ignoreBillingResult(result: BillingResult?) {}

        @JvmStatic
        fun ignoreWithToken(result: BillingResult?, purchaseToken: String?) {}

        @JvmStatic
        fun ignorePurchases(result: BillingResult?, purchases: List<Purchase>?) {}
    }

    /**
     * Holds the shared instance. The object is built on first access, and instance() returns that
     * same object on every call.
     */
    object Holder {
        val instance = IAPController()
    }

    /**
     * Builds a client whose purchase listener ignores every update. It queries only owned
     * purchases, not product details, so the buy methods find no details here unless
     * queryAllProductDetails is called afterwards.
     */
    fun initialize(context: Context) {
        this.connectionState.set(1)
        this.context = context
        // Tạo BillingClient
        billingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases()
            .setListener { _, _ -> }
            .build()

        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Set to connected before the response code is checked, so isConnected() is true
                // even after a failed setup.
                connectionState.set(2);
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Connection OK, query purchases
                    queryPurchases("inapp")
                    queryPurchases("subs")
                }
            }

            override fun onBillingServiceDisconnected() {
                // Unlike startConnection, no retry is scheduled here.
                connectionState.set(3);
            }
        })
    }

    /**
     * Starts two independent asynchronous queries. Their results reach the maps through
     * handleProductDetails in whatever order they return.
     */
    fun queryAllProductDetails() {
        // 1. LIFETIME (inapp)
        queryProductDetails(lifetimeProductId, BillingClient.ProductType.INAPP)

        // 2. ALL SUBSCRIPTION PLANS
        queryProductDetails(subsProductId, BillingClient.ProductType.SUBS)
    }

    fun queryProductDetails(productId: String, productType: String) {
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(
                ImmutableList.of(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(productType)
                        .build()
                )
            ).build()
        billingClient?.queryProductDetailsAsync(params) { billingResult: BillingResult,
                                                          productDetailsList: List<ProductDetails> ->
            handleProductDetails(productId, productType, billingResult, productDetailsList)
        }
    }

    /**
     * Only an OK result changes state; on error the maps keep what earlier queries stored. Entries
     * are overwritten, never removed, so old data stays until it is replaced.
     */
    private fun handleProductDetails(
        productId: String,
        productType: String,
        result: BillingResult,
        productDetailList: List<ProductDetails>
    ) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            for (productDetail in productDetailList) {
                // Keyed by the product's own id, which is what purchaseProduct and
                // purchaseSubscription look up.
                productDetailsMap[productDetail.productId] = productDetail
                if (productDetail.productType == BillingClient.ProductType.INAPP) {
                    // Lưu giá
                    productDetail.oneTimePurchaseOfferDetails
                        ?.let { price -> priceMicrosMap[productDetail.productId] = price.priceAmountMicros }
                } else {
                    val offers = productDetail.subscriptionOfferDetails
                    if (offers != null) {
                        // Keyed by the requested id plus type, for example
                        // "com.package.iap.vip_subs.v2_subs".
                        offerDetailsMap[productId + "_" + productType] = offers
                        for (offer in offers) {
                            // Bất kỳ offer nào có offerId khác base => coi như subs đã set up trên Play
                            if (offer.offerId != null) {
                                subscriptionAvailable.set(true)
                            }
                            // Và year2 offer có base = "year-v2"
                            if (offer.offerId != null && offer.basePlanId == "year-v2") {
                                year2OfferAvailable.set(true)
                            }
                            // UI luôn lấy giá từ pricingPhases.pricingPhaseList[0]
                            if (offer.pricingPhases.pricingPhaseList.isNotEmpty()) {
                                val price = offer.pricingPhases.pricingPhaseList.first()
                                Log.d("tttt", "price.formattedPrice " + price.formattedPrice)
                                Log.d("tttt", "price.priceAmountMicros " + price.priceAmountMicros)
                                currencyCode = price.priceCurrencyCode
                                // For example, base plan "month" gives
                                // "com.package.iap.vip_subs.v2_month", and offer
                                // "first-month-sale" on "year-v2" gives
                                // "com.package.iap.vip_subs.v2_year-v2_first-month-sale". These
                                // are the keys the price getters read.
                                val key = if (offer.offerId == null) {
                                    // Base plan (plan cơ bản)
                                    productDetail.productId + "_" + offer.basePlanId
                                } else {
                                    // Offer
                                    productDetail.productId + "_" + offer.basePlanId + "_" + offer.offerId
                                }
                                // Only the first phase is stored. For an offer with a trial or
                                // intro phase, the stored price is that first phase, not the
                                // recurring one.
                                priceMicrosMap[key] = price.priceAmountMicros
                            }
                        }
                    }
                }
            }
        } else {
            Log.d("tttt", "queryProductDetailsAsync $result")
        }
    }

    /**
     * Runs asynchronously. Each purchase in the reply grants or revokes on its own, so a mixed
     * list can call both.
     */
    private fun queryPurchases(productType: String) {
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(productType)
            .build()
        billingClient?.queryPurchasesAsync(queryPurchasesParams) { billingResult, purchasesList ->
            Log.d("ttt", "queryPurchasesAsync")
            // An empty list revokes before the response code is checked, so a failed query with no
            // purchases also revokes, subject to revokePremium's premiumActive check.
            if (purchasesList.isEmpty()) {
                revokePremium()
                return@queryPurchasesAsync
            }
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    for (purchase in purchasesList) {
                        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            if (productType == BillingClient.ProductType.INAPP) {
                                inAppPurchaseToken = purchase.purchaseToken
                            }
                            if (!purchase.isAcknowledged) {
                                acknowledgePurchase(purchase)
                            }
                            grantPremium()
                        } else {
                            // Pending and other non-purchased states come here; revokePremium acts
                            // only while premiumActive is false.
                            revokePremium()
                        }
                    }
                }

                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    grantPremium()
                }
            }
        }
    }

    /**
     * Does nothing unless connectionState is 2. Clearing premiumActive first lets an empty or
     * non-purchased reply revoke premium. Once either query grants, revokes from the other reply
     * are ignored.
     */
    fun refreshPurchases() {
        if (isConnected()) {
            premiumActive.set(false)
            queryPurchases("subs")
            queryPurchases("inapp")
        }
    }

    /**
     * Returns false without a message if details are stored but null. buyLifetime discards the
     * return value.
     */
    private fun purchaseProduct(activity: Activity, productId: String): Boolean {
        return if (productDetailsMap.containsKey(productId)) {
            val productDetails = productDetailsMap[productId]
            if (productDetails == null) return false
            launchBillingFlow(activity, productDetails)
            true
        } else {
            // Nếu chưa có product detail thì reset lại kết nối
            context?.let { Toast.makeText(it, it.getString(R.string.billing_not_ready), Toast.LENGTH_SHORT).show() }
            // Rebuilds the client and starts a fresh connection with the retry counter at zero; a
            // successful setup reloads product details.
            resetConnection(activity.applicationContext)
            false
        }
    }

    fun buyLifetime(activity: Activity) {
        purchaseProduct(activity, lifetimeProductId)
    }

    fun buyMonthly(activity: Activity) {
        // No offer id is given, so purchaseSubscription takes the first entry of the "month" base
        // plan in the order Play returned them.
        purchaseSubscription(activity, subsProductId, "month")
    }

    fun buyYearV2(activity: Activity) {
        purchaseSubscription(activity, "com.package.iap.vip_subs.v2", "year-v2")
    }

    fun buyYearV2FirstMonthSale(activity: Activity) {
        // If "first-month-sale" is not found on "year-v2", purchaseSubscription falls back to the
        // first entry of that base plan.
        purchaseSubscription(activity, "com.package.iap.vip_subs.v2", "year-v2", "first-month-sale")
    }

    fun buyYearV2FreeTrial(activity: Activity) {
        purchaseSubscription(activity, "com.package.iap.vip_subs.v2", "year-v2", "free-trial")
    }

    fun buyYearV1(activity: Activity) {
        purchaseSubscription(activity, subsProductId, "year-v1")
    }

    /**
     * The first pass looks for the exact offerId on the base plan. The second pass takes the first
     * entry of that base plan, which may be a different offer or the base plan itself. Returns
     * false without a message if the product has no offers or no matching base plan.
     */
    private fun purchaseSubscription(
        activity: Activity,
        subsProId: String,
        basePlanId: String,
        offerId: String? = null
    ): Boolean {
        return if (productDetailsMap.containsKey(subsProId)) {
            val productDetails = productDetailsMap[subsProId]
            if (productDetails == null) return false
            val offers = productDetails.subscriptionOfferDetails
            if (offers != null) {
                for (offer in offers) {
                    if (basePlanId == offer.basePlanId) {
                        if (offer.offerId != null && offerId != null && offer.offerId == offerId) {
                            launchBillingFlow(activity, productDetails, offer.offerToken)
                            return true
                        }
                    }
                }
                for (offer in offers) {
                    if (basePlanId == offer.basePlanId) {
                        launchBillingFlow(activity, productDetails, offer.offerToken)
                        return true
                    }
                }
            }
            return false
        } else {
            // Nếu chưa có product detail thì reset lại kết nối
            context?.let { Toast.makeText(it, it.getString(R.string.billing_not_ready), Toast.LENGTH_SHORT).show() }
            resetConnection(activity.applicationContext)
            false
        }
    }

    /**
     * Without an offer token the flow is for a one-time product; subscriptions always pass the
     * token chosen in purchaseSubscription. The BillingResult returned here is not read, and the
     * outcome arrives through purchasesUpdatedListener.
     */
    private fun launchBillingFlow(
        activity: Activity,
        productDetails: ProductDetails,
        offerToken: String? = null
    ) {
        val productDetailsParamsList = if (offerToken != null) {
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken)
                    .build()
            )
        } else {
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build()
            )
        }
        billingClient?.launchBillingFlow(
            activity,
            BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()
        )
    }

    /**
     * Read by isConnected and written only by the connection code. It stays at 1 when
     * startConnection gets a non-OK setup result.
     */
    var connectionState = AtomicInteger(0) // 0=disconnected, 1=connecting, 2=connected, 3=retry

    /**
     * Kept as a single instance so resetConnection can cancel a retry that is still pending.
     */
    val reconnectRunnable = Runnable { startConnection() }

    fun isSubscriptionAvailable(): Boolean = subscriptionAvailable.get()

    fun isYear2OfferAvailable(): Boolean = year2OfferAvailable.get()

    fun isConnected(): Boolean = connectionState.get() == 2

    /**
     * Each call builds a new client and drops the reference to the old one without ending its
     * connection.
     */
    fun connectBilling(context: Context) {
        this.context = context
        billingClient = BillingClient.newBuilder(context)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
        startConnection()
    }

    private fun startConnection() {
        // The first attempt makes it 1. Because retries happen only while it is below 5, the
        // controller tries at most five times before resetConnection is needed.
        reconnectAttempts++
        connectionState.set(1)
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // The result is handled 1 second later on the main thread. connectionState stays 1
                // meanwhile, so isConnected() is false during that delay.
                mainHandler.postDelayed({
                    if (billingResult.responseCode == BillingResponseCode.OK) {
                        connectionState.set(2)
                        // Cleared before the new detail query so they reflect only offers returned
                        // this time.
                        subscriptionAvailable.set(false)
                        year2OfferAvailable.set(false)
                        queryProductDetails(lifetimeProductId, "inapp")
                        queryProductDetails(subsProductId, "subs")
                        queryPurchases("subs")
                        queryPurchases("inapp")
                    }
                }, 1000L)
            }

            override fun onBillingServiceDisconnected() {
                connectionState.set(3)
                if (reconnectAttempts < 5) {
                    // Example: attempts 1 to 4 each schedule another try 2.5 seconds later; after
                    // the fifth disconnect nothing more is scheduled.
                    mainHandler.postDelayed(reconnectRunnable, 2500L)
                }
            }
        })
    }

    // Chỉ dựng bundle mã lỗi, không gửi đi đâu
    fun reportBillingError(responseCode: Int) {
        val bundle = Bundle()
        when (responseCode) {
            -3 -> bundle.putString("code", "SERVICE_TIMEOUT")
            -2 -> bundle.putString("code", "FEATURE_NOT_SUPPORTED")
            -1 -> bundle.putString("code", "SERVICE_DISCONNECTED")
            1 -> bundle.putString("code", "USER_CANCELED")
            2 -> bundle.putString("code", "SERVICE_UNAVAILABLE")
            3 -> bundle.putString("code", "BILLING_UNAVAILABLE")
            4 -> bundle.putString("code", "ITEM_UNAVAILABLE")
            5 -> bundle.putString("code", "DEVELOPER_ERROR")
            6 -> bundle.putString("code", "ERROR")
            // Any code not listed, such as 0 from an OK update with a null purchase list, is
            // recorded as "NONE".
            8 -> bundle.putString("code", "ITEM_NOT_OWNED")
            else -> bundle.putString("code", "NONE")
        }
    }

    /**
     * Sets the session flag, the app-wide flag and the stored preference before notifying
     * callbacks.
     */
    private fun grantPremium() {
        premiumActive.set(true)
        MyApplicationKT.setPremium(true)
        SharePreferencesUtils.setPremium(context, true)
        for (cb in callbacks) cb?.onGranted()
    }

    /**
     * Grants without checking any purchase.
     */
    fun forceGrantPremium() {
        grantPremium()
    }

    /**
     * The result callback is empty, so a failed acknowledgement is not retried here. A purchase
     * still unacknowledged is acknowledged again by the next query or update that sees it.
     */
    fun acknowledgePurchase(purchase: Purchase) {
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        billingClient?.acknowledgePurchase(params) { result: BillingResult? -> }
    }

    /**
     * compareAndSet(false, false) leaves the value false and returns true only when it is already
     * false, so it works as a plain check. Revocation happens only if nothing granted premium
     * since the flag was last false.
     */
    private fun revokePremium() {
        // Chỉ thu hồi khi premium chưa được cấp trong phiên này
        if (premiumActive.compareAndSet(false, false)) {
            MyApplicationKT.setPremium(false)
            SharePreferencesUtils.setPremium(context, false)
            for (cb in callbacks) cb?.onRevoked()
        }
    }

    /**
     * Does nothing when no in-app purchase was seen, and the token is kept after the call.
     */
    fun consumeInAppPurchase() {
        inAppPurchaseToken?.run {
            consumePurchase(this)
        }
    }

    fun consumePurchase(purchaseToken: String) {
        val params = ConsumeParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        // The result is ignored and premium state is not changed here; a later query decides.
        billingClient?.consumeAsync(params) { _, _ ->

        }
    }

    /**
     * Cancelling the pending retry first keeps it from starting a second connection on the new
     * client.
     */
    fun resetConnection(context: Context) {
        mainHandler.removeCallbacks(reconnectRunnable)
        reconnectAttempts = 0
        connectBilling(context)
    }

    fun getMonthlyPrice(): String {
        return getPrice(subsProductId + "_month", "$3.99")
    }

    fun getYearV2Price(): String {
        return getPrice("com.package.iap.vip_subs.v2_year-v2", "$11.99")
    }

    fun getYearV2FirstMonthSalePrice(): String {
        return getPrice("com.package.iap.vip_subs.v2_year-v2_first-month-sale", "$0.49")
    }

    // Quy đổi giá năm (year-v2) sang giá mỗi tháng
    fun getYearV2MonthlyPrice(): String {
        // Unlike getPrice, this does not write the price to preferences, so the cached value for
        // this key exists only if getYearV2Price ran with details loaded.
        val yearlyMicros = priceMicrosMap["com.package.iap.vip_subs.v2_year-v2"]
            ?: getCachedPrice("com.package.iap.vip_subs.v2_year-v2")
        // A price that is neither loaded nor cached reads as 0 and returns the fixed fallback.
        if (yearlyMicros == 0L) return "$0.99"
        // Example: 11,990,000 micros × 30 / 365 = 985,479 after integer division, which formats as
        // the currency code followed by "0.99".
        return formatPrice(yearlyMicros * 30 / 365, currencyCode, "$0.99")
    }

    fun getYearV1Price(): String {
        return getPrice(subsProductId + "_year-v1", "$14.99")
    }

    // Quy đổi giá năm (year-v1) sang giá mỗi tháng
    fun getYearV1MonthlyPrice(): String {
        val key = subsProductId + "_year-v1"
        // Same lookup as the year-v2 version; the cache for this key is filled only by
        // getYearV1Price.
        val yearlyMicros = priceMicrosMap[key] ?: getCachedPrice(key)
        if (yearlyMicros == 0L) return "$1.4"
        return formatPrice(yearlyMicros * 30 / 365, currencyCode, "$1.4")
    }

    /**
     * Looks up the loaded price first, then the value cached in preferences under "iap_" plus the
     * key, then the fallback. A loaded price is written to the cache on every call.
     */
    private fun getPrice(productId: String, fallback: String): String {
        val priceMicros = priceMicrosMap[productId]
        if (priceMicros != null) {
            cachePrice(productId, priceMicros)
            return formatPrice(priceMicros, currencyCode, fallback)
        }
        val cached = getCachedPrice(productId)
        // Zero means nothing is cached, since getCachedPrice returns 0 when the key is missing.
        if (cached != 0L) {
            return formatPrice(cached, currencyCode, fallback)
        }
        return fallback
    }

    private fun getCachedPrice(productId: String): Long {
        return SharePreferencesUtils.getLong(context, "iap_" + productId, 0L)
    }

    private fun cachePrice(productId: String, priceMicros: Long) {
        SharePreferencesUtils.putLong(context, "iap_" + productId, priceMicros)
    }

    /**
     * Whole amounts drop the decimals: 12,000,000 micros gives the code followed by "12", while
     * 3,990,000 gives the code followed by "3.99". Zero or negative values return the fallback.
     */
    private fun formatPrice(priceMicros: Long, currencyCode: String, fallback: String): String {
        if (priceMicros > 0L) {
            val microsPerUnit = 1000000L
            return try {
                if (priceMicros % microsPerUnit == 0L) {
                    return currencyCode + priceMicros / microsPerUnit
                }
                // Giữ 2 số lẻ
                val number = String.format("%.2f", priceMicros * 1.0f / 1000000)
                currencyCode + number
            } catch (e: Exception) {
                fallback
            }
        }
        return fallback
    }
}
