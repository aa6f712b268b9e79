/*
 * Loads native ads and binds their assets into NativeAdView layouts, or hides or swaps in
 * placeholder views when the user is premium or no ad is available. The instance path works like
 * this: the constructor inflates a layout, then showAdInContainer either takes a cached ad from
 * NativeAdHolder or requests one through AdLoader, and onNativeAdLoaded binds the result and
 * inserts it. The companion entry points check MyApplicationKT.isPremium first, then get an ad
 * from NativeAdHolder. Every bound ad goes through populateAdView. The shimmer variants show a
 * shimmer placeholder during the load, and failures reach OnNativeAdListener.onAdFailed, with -1
 * standing for failures that carry no SDK error code.
 */
package com.alroren.entertainment.fartsounds.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alroren.core.bads.NativeAdHolder
import com.alroren.core.utils.AdjustHelper
import com.alroren.core.utils.FirebaseHelper
import com.alroren.entertainment.fartsounds.MyApplicationKT
import com.alroren.entertainment.fartsounds.ext.logNativeAdFailed
import com.alroren.entertainment.fartsounds.ext.logNativeAdImpression
import com.alroren.entertainment.fartsounds.utils.makeGone
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import kotlin.jvm.JvmStatic

/**
 * Creating an instance starts the load at once; there is no separate load call. The context,
 * container and listener stay held so the asynchronous AdLoader callbacks can bind the ad and
 * report back through them.
 */
class NativeAdHelper(
    private val context: Context,
    private val adContainer: FrameLayout?,
    private val layoutId: Int,
    private val listener: OnNativeAdListener? = null,
    private val isPremium: Boolean = false
) {
    /**
     * onAdFailed receives either the SDK LoadAdError code or -1, which the helper methods pass
     * when there is no ad or no usable context or view.
     */
    interface OnNativeAdListener {
        fun onAdLoaded()
        fun onAdFailed(errorCode: Int)
        fun onAdClicked()
    }

    /**
     * In the premium case the container is hidden and onAdLoaded is still called, so a caller
     * waiting on the listener, such as loadAdWithShimmer, stops its shimmer. In the non-premium
     * case with a null adContainer, no load starts and the listener is never called.
     */
    init {

        if (!isPremium) {
            val nativeAdView =
                LayoutInflater.from(context).inflate(layoutId, null) as NativeAdView
            if (adContainer != null) {
                showAdInContainer(adContainer, nativeAdView)
            }
        } else {
            adContainer?.visibility = View.GONE
            listener?.onAdLoaded()
        }
    }

    private fun showAdInContainer(parentView: ViewGroup?, nativeAdView: NativeAdView) {
        // Use a cached ad when available, otherwise request a new one
        val nativeAd = NativeAdHolder.getNativeAd(context)
        // The cached path binds synchronously. If parentView is null, nothing is bound and the
        // listener hears nothing.
        if (nativeAd != null) {
            if (parentView != null) {
                populateAdView(context, nativeAd, nativeAdView, true, listener, false)
                // Clearing the parent first means a repeated load replaces the previous ad view
                // instead of stacking a second one.
                parentView.removeAllViews()
                parentView.addView(nativeAdView)
                listener?.onAdLoaded()
            }
        } else {
            // A fresh request uses the app's default native ad unit id, and a loaded ad is handed
            // to onNativeAdLoaded together with this helper, so its listener and context are
            // reused.
            val adLoader = AdLoader.Builder(
                context,
                context.getString(R.string.native_ad_id)
            )
                .forNativeAd { nativeAd ->
                    onNativeAdLoaded(
                        parentView,
                        this@NativeAdHelper,
                        nativeAdView,
                        nativeAd
                    )
                }
                .withAdListener(object :
                    AdListener() {
                    override fun onAdClicked() {}

                    // The SDK's error code is passed through unchanged, so listeners can tell
                    // these failures apart from the helper's -1.
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        listener?.onAdFailed(adError.code)
                    }
                })
                .build()
            adLoader.loadAd(AdRequest.Builder().build())
        }
    }

    companion object {
        /**
         * Uses NativeAdHolder.getNativeAdForActivity. A null result from it is still passed to
         * populateAdView, which then reports -1 and shows the placeholder or hides the view.
         */
        @JvmStatic
        fun loadAdForActivity(
            context: Activity?,
            adContainerView: NativeAdView?,
            hasMedia: Boolean = true,
            listener: OnNativeAdListener? = null,
            invisible: Boolean = false
        ) {

            if (MyApplicationKT.isPremium()) {
                adContainerView?.makeGone()
                return
            }
            if (context != null && adContainerView != null) {
                val nativeAds = NativeAdHolder.getNativeAdForActivity(context)
                populateAdView(context, nativeAds, adContainerView, hasMedia, listener, invisible)
            } else {
                // With invisible set, the view keeps its space: the media slot is hidden and the
                // ad_text fallback is shown. Otherwise the whole view is removed from layout. With
                // a null view, only the listener call has any effect.
                if (invisible) {
                    adContainerView?.findViewById<View>(R.id.ad_media)?.visibility = View.INVISIBLE
                    adContainerView?.findViewById<TextView>(R.id.ad_text)?.visibility =
                        View.VISIBLE
                } else {
                    adContainerView?.visibility = View.GONE
                }
                listener?.onAdFailed(-1)
            }
        }

        /**
         * Differs from loadAdForActivity in two ways: it also treats NativeAdHolder.hasNoAds() as
         * a failure before fetching, and it fetches through getNativeAd(context).
         */
        @JvmStatic
        fun loadAdForContext(
            context: Context?,
            adContainerView: NativeAdView?,
            hasMedia: Boolean = true,
            listener: OnNativeAdListener? = null,
            invisible: Boolean = false
        ) {
            if (MyApplicationKT.isPremium()) {
                adContainerView?.makeGone()
                return
            }
            if (context != null && !NativeAdHolder.hasNoAds() && adContainerView != null) {
                val nativeAds = NativeAdHolder.getNativeAd(context)
                populateAdView(context, nativeAds, adContainerView, hasMedia, listener, invisible)
            } else {
                if (invisible) {
                    adContainerView?.findViewById<View>(R.id.ad_media)?.visibility = View.INVISIBLE
                    adContainerView?.findViewById<TextView>(R.id.ad_text)?.visibility =
                        View.VISIBLE
                } else {
                    adContainerView?.visibility = View.GONE
                }
                listener?.onAdFailed(-1)
            }
        }

        /**
         * Takes no listener, so failures only change view visibility. A null idAds falls back to
         * the default ad unit id. A null activity leaves the view exactly as it was. Here
         * invisible defaults to true, so by default a failure shows the text fallback.
         */
        @JvmStatic
        fun loadAdById(
            activity: Activity?,
            adContainerView: NativeAdView,
            hasMedia: Boolean = false,
            invisible: Boolean = true,
            idAds: String? = null
        ) {

            if (MyApplicationKT.isPremium()) {
                adContainerView.makeGone()
                return
            }

            if (activity != null) {
                NativeAdHolder.loadNativeAdSimple(
                    activity,
                    idAds ?: activity.getString(R.string.native_ad_id),
                    onAdLoaded = { ad ->
                        populateAdView(activity, ad, adContainerView, hasMedia, null, invisible)
                    },
                    onAdFailedToLoad = {
                        if (invisible) {
                            adContainerView.findViewById<View>(R.id.ad_media)?.visibility =
                                View.INVISIBLE
                            adContainerView.findViewById<TextView>(R.id.ad_text)?.visibility =
                                View.VISIBLE
                        } else {
                            adContainerView.visibility =
                                View.GONE
                        }
                    }
                )
            }
        }

        /**
         * The shimmer is shown before the request. On success the ad is inflated into parentView
         * and onAdLoaded fires. On failure the shimmer is hidden and stopped and the listener gets
         * -1. Any exception thrown while starting the load is ignored.
         */
        @JvmStatic
        fun loadShimmerAdById(
            activity: Activity?,
            layoutNativeAd: Int,
            shimmerLayout: ShimmerFrameLayout,
            parentView: FrameLayout,
            hasMedia: Boolean = false,
            listener: OnNativeAdListener? = null,
            idAds: String? = null
        ) {

            if (MyApplicationKT.isPremium()) {
                parentView.makeGone()
                return
            }
            try {
                shimmerLayout.visibility = View.VISIBLE
                shimmerLayout.showShimmer(true)

                if (activity != null) {
                    NativeAdHolder.loadNativeAdSimple(
                        activity,
                        idAds ?: activity.getString(R.string.native_ad_id),
                        onAdLoaded = { ad ->
                            inflateAndAddAd(
                                activity,
                                layoutNativeAd,
                                activity,
                                hasMedia,
                                listener,
                                parentView,
                                ad
                            )
                            listener?.onAdLoaded()
                        },
                        onAdFailedToLoad = {
                            shimmerLayout.visibility = View.GONE
                            shimmerLayout.stopShimmer()
                            notifyAdFailed(listener)
                        }
                    )
                }
            } catch (_: Exception) {
            }
        }


        /**
         * Every bound ad passes through this method. ad_headline, ad_body and ad_icon must exist
         * in the layout, and ad_media_view must exist when hasMedia is true, because each is
         * assigned to a non-null type. ad_call_to_action, ad_rating and ad_app_name are optional.
         * ad_media and ad_text are the pair toggled between the real media and the text fallback.
         */
        @JvmStatic
        fun populateAdView(
            context: Context,
            nativeAd: NativeAd?,
            adView: NativeAdView,
            hasMedia: Boolean,
            listener: OnNativeAdListener?,
            invisible: Boolean
        ) {
            // A null ad reports -1 before touching any views, then applies the same
            // invisible-or-gone choice the entry points use.
            if (nativeAd == null) {
                listener?.onAdFailed(-1)

                if (invisible) {
                    adView.findViewById<View>(R.id.ad_media)?.visibility = View.INVISIBLE
                    adView.findViewById<TextView>(R.id.ad_text)?.visibility = View.VISIBLE
                } else {
                    adView.visibility = View.GONE
                }
                return
            } else {
                // This reverses the text fallback a previous failed bind may have left on the same
                // view.
                adView.findViewById<View>(R.id.ad_media)?.visibility = View.VISIBLE
                adView.findViewById<TextView>(R.id.ad_text)?.visibility = View.GONE
            }


            if (hasMedia) {
                val mediaView: MediaView = adView.findViewById(R.id.ad_media_view)
                adView.mediaView = mediaView
                mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            }

            val adHeadline: TextView = adView.findViewById(R.id.ad_headline)
            adHeadline.text = nativeAd.headline
            adView.headlineView = adHeadline

            val adBody: TextView = adView.findViewById(R.id.ad_body)
            adBody.text = nativeAd.body
            adView.bodyView = adBody

            val adCallToAction: TextView? = adView.findViewById(R.id.ad_call_to_action)

            if (adCallToAction != null) {
                adCallToAction.text = nativeAd.callToAction
                adView.callToActionView = adCallToAction
            }

            val adRating: RatingBar? = adView.findViewById(R.id.ad_rating)

            val adStore: TextView? = adView.findViewById(R.id.ad_app_name)


            // Show the star rating when present, otherwise fall back to the text view
            if (nativeAd.starRating == null) {
                adRating?.visibility = View.GONE
                // Examples: a starRating of 4.5 shows 4.5 stars and hides the store text. A null
                // rating with a null advertiser makes the store text INVISIBLE, which keeps the
                // row's height. A null rating with an advertiser set shows the advertiser name.
                if (nativeAd.advertiser == null) {
                    adStore?.visibility = View.INVISIBLE
                } else {
                    adStore?.text = nativeAd.advertiser
                    adStore?.visibility = View.VISIBLE
                }
            } else {
                adRating?.rating = nativeAd.starRating!!.toFloat()
                adRating?.visibility = View.VISIBLE
                adStore?.visibility = View.GONE
            }


            // The rating and advertiser views are registered whatever their visibility, and may be
            // null when the layout lacks them.
            adView.starRatingView = adRating
            adView.advertiserView = adStore

            val adIcon: ImageView = adView.findViewById(R.id.ad_icon)
            val icon = nativeAd.icon
            if (icon == null) {
                adIcon.visibility = View.GONE
            } else {
                adIcon.setImageDrawable(icon.drawable)
                adIcon.visibility = View.VISIBLE
            }
            adView.iconView = adIcon

            // setNativeAd comes after every asset view is registered, so the SDK sees the complete
            // set of views for click handling and impressions.
            adView.setNativeAd(nativeAd)
            adView.visibility = View.VISIBLE
        }

        /**
         * The paid-event listener is attached before binding so revenue from this ad reaches
         * AdjustHelper. Binding here always requests media and never uses the invisible fallback.
         */
        private fun onNativeAdLoaded(
            parentView: ViewGroup?,
            helper: NativeAdHelper,
            adView: NativeAdView,
            nativeAd: NativeAd
        ) {
            // Report paid-event revenue for this ad
            nativeAd.setOnPaidEventListener { adValue ->
                AdjustHelper.trackNativeAdRevenue(nativeAd, adValue)
            }
            if (parentView != null) {
                populateAdView(helper.context, nativeAd, adView, true, helper.listener, false)
                parentView.removeAllViews()
                parentView.addView(adView)
                helper.listener?.onAdLoaded()
            }
        }

        @JvmStatic
        fun requestAdWithShimmer(
            fragment: Fragment?,
            context: Context?,
            adContainerView: FrameLayout,
            layoutNativeAd: Int,
            shimmer: ShimmerFrameLayout,
            isHideAds: Boolean = false,
            cbLoadFail: (() -> Unit)? = null
        ) {

            if (MyApplicationKT.isPremium()) {
                adContainerView.makeGone()
                return
            }


            shimmer.visibility = View.VISIBLE
            shimmer.showShimmer(true)

            // The load starts 1000 ms after the shimmer appears, unless the fragment has gone by
            // then. The fragment, views and callback stay referenced until then.
            Handler(Looper.getMainLooper()).postDelayed({
                    // The check is true for a null fragment or an attached one. For example, a
                    // null fragment loads, while a fragment detached within the delay skips the
                    // load. In the skipped case the shimmer stays visible and cbLoadFail is not
                    // called.
                    if (fragment?.isAdded != false) loadAdWithShimmer(
                    context,
                    adContainerView,
                    layoutNativeAd,
                    fragment,
                    shimmer,
                    cbLoadFail,
                    isHideAds
                )
            }, 1000)

        }

        /**
         * The first Activity is used to inflate and the second to bind. An exception while
         * swapping the view into the layout is swallowed, leaving the ad bound but possibly not
         * shown.
         */
        private fun inflateAndAddAd(
            inflateContext: Activity,
            layoutId: Int,
            adContext: Activity,
            hasMedia: Boolean,
            listener: OnNativeAdListener?,
            layout: FrameLayout,
            ad: NativeAd
        ) {
            val adView =
                LayoutInflater.from(inflateContext).inflate(layoutId, null) as NativeAdView
            populateAdView(adContext, ad, adView, hasMedia, listener, false)
            try {
                layout.removeAllViews()
                layout.addView(adView)
            } catch (_: Exception) {
            }
        }

        /**
         * Constructing NativeAdHelper starts the load itself. false is passed for isPremium
         * because requestAdWithShimmer has already returned for premium users. A null context
         * starts nothing and leaves the shimmer running.
         */
        private fun loadAdWithShimmer(
            context: Context?,
            layout: FrameLayout,
            layoutId: Int,
            fragment: Fragment?,
            shimmer: ShimmerFrameLayout,
            cbLoadFail: (() -> Unit)?,
            isHideAds: Boolean
        ) {
            context?.let { ctx ->
                NativeAdHelper(ctx, layout, layoutId, object : OnNativeAdListener {
                    override fun onAdLoaded() {
                        // When the fragment is no longer added, the shimmer is left untouched and
                        // no impression is logged. A null fragment skips this check.
                        if (fragment != null) {
                            if (!fragment.isAdded) return
                        }

                        shimmer.visibility = View.GONE
                        shimmer.stopShimmer()
                        FirebaseHelper.logNativeAdImpression()
                    }

                    // The shimmer is stopped; the container is hidden only when isHideAds is set.
                    override fun onAdFailed(errorCode: Int) {
                        shimmer.visibility = View.GONE
                        shimmer.stopShimmer()
                        cbLoadFail?.invoke()
                        FirebaseHelper.logNativeAdFailed()
                        if (isHideAds) {
                            layout.visibility = View.GONE
                        }
                    }

                    override fun onAdClicked() {}
                }, false)
            }
        }


        /**
         * The shimmer path reports -1 because loadNativeAdSimple's failure callback, as used here,
         * passes no error code.
         */
        private fun notifyAdFailed(listener: OnNativeAdListener?) {
            listener?.onAdFailed(-1)
        }


    }
}
