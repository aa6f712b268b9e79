/*
 * Launches the whole app in Robolectric and checks which ads free and premium users get on each
 * screen, counting the Firebase events each ad logs. Singletons that survive between tests are
 * reset in setUp. tearDown checks that every paid event reached Adjust, then clears the ad,
 * billing and premium flags. launch supplies the remote-config values and waits past the splash,
 * and exitAndStay repeats the back-and-stay path that asks for an interstitial.
 */
package com.alroren.entertainment.fartsounds.ads

import android.view.View
import android.widget.TextView
import com.adjust.sdk.Adjust
import com.alroren.core.bads.NativeAdHolder
import com.alroren.core.bads.SmartInterstitialAd
import com.alroren.core.utils.BPrefs
import com.alroren.entertainment.fartsounds.MyApplicationKT
import com.alroren.entertainment.fartsounds.ads.NativeAdHelper
import com.alroren.entertainment.fartsounds.launchApp
import com.alroren.entertainment.fartsounds.screen
import com.alroren.entertainment.fartsounds.model.AdsModel
import com.alroren.entertainment.fartsounds.ui.activity.MainActivity
import com.alroren.entertainment.fartsounds.ui.dialog.DialogDownload
import com.alroren.entertainment.fartsounds.ui.fragment.ExitFragment
import com.alroren.entertainment.fartsounds.ui.fragment.GetStartFragment
import com.alroren.entertainment.fartsounds.ui.fragment.MainFragment
import com.alroren.entertainment.fartsounds.ui.iap.IAPController
import com.alroren.entertainment.fartsounds.utils.FartDataSingleTon
import com.alroren.entertainment.fartsounds.waitMs
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R
import com.android.billingclient.api.BillingStandIn
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.AdsStandIn
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentInformation.ConsentStatus
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdsOnScreensTest {
    private lateinit var activity: MainActivity
    /**
     * This is the same singleton the app shows interstitials through, so isBaseIntervalElapsed
     * reads the app's own interval state.
     */
    private val interstitial = SmartInterstitialAd.getInstance()

    @Before
    fun setUp() {
        // Kotlin objects outlive a test: empty the native ad pool, restart the intervals' clock.
        (NativeAdHolder::class.java.getDeclaredField("ads").apply { isAccessible = true }
            .get(NativeAdHolder.getInstance()) as MutableList<*>).clear()
        // A last-shown time of zero makes the interval count as elapsed, and later steps rely on
        // this to force the next interstitial.
        SmartInterstitialAd.setLastShownTime(0)
        // These are cleared so that tearDown's comparison and events() count only this test's
        // calls.
        Adjust.tracked.clear()
        FirebaseAnalytics.logged.clear()
    }

    /**
     * The check compares counts, so each AdRevenue_Done event needs one tracked entry with exactly
     * that amount, currency and network. A failing assertion here fails the test that just ran.
     */
    @After
    fun tearDown() {
        // Every paid event reached Adjust with its value and currency.
        assertEquals(FirebaseAnalytics.logged.count { it.first.endsWith("AdRevenue_Done") },
            Adjust.tracked.count { it == "ad_revenue admob_sdk 0.001 USD network=stand-in" })
        AdsStandIn.noFill = false
        BillingStandIn.clear()
        IAPController.instance().premiumActive.set(false)
        MyApplicationKT.setPremium(false)
    }

    /** Opens the app as a person does and waits past the splash. */
    private fun launch(vararg remote: Pair<String, Any>): MainActivity {
        // Polls up to 500 times, 10 ms apart, for about 5 s until fartModels is non-empty. If it
        // stays empty, the app launches anyway.
        repeat(500) { if (FartDataSingleTon.getInstance().fartModels.isEmpty()) Thread.sleep(10) }
        // In map plus, later pairs win, so a caller's show_get_started replaces the false given
        // here.
        activity = launchApp(mapOf<String, Any>("show_get_started" to false) + remote)
        return activity
    }

    private fun screen() = activity.screen()

    private fun events(name: String) = FirebaseAnalytics.logged.count { it.first == name }

    /** Paid events of one format that AdjustHelper handed to the Adjust stand-in. */
    private fun paid(format: String) = events("Handle${format}AdRevenue_Done")

    private fun View.text(id: Int) = findViewById<TextView>(id)?.text?.toString()

    private fun assertStandInAd(view: View) {
        assertEquals("Stand-in ad", view.text(R.id.ad_headline))
        assertEquals("A plain native ad of the ad stand-in.", view.text(R.id.ad_body))
        assertEquals("Open", view.text(R.id.ad_call_to_action))
    }

    /** Back on the main screen opens Exit; Stay goes back, asking for an interstitial. */
    private fun exitAndStay() {
        activity.onBackPressed()
        waitMs(500)
        (screen() as ExitFragment).binding.tvStay.performClick()
        waitMs(500)
    }

    @Test
    fun aFreeUserGetsTheBannerWhoseRevenueReachesAdjustAndConsentIsNotRequired() {
        val banner = launch().binding.firstContainer
        assertTrue(banner.isShown)
        assertTrue(banner.getChildAt(0) is AdView)
        assertTrue(paid("Banner") > 0)
        // The UMP stand-in answers NOT_REQUIRED with no form: nothing is recorded, consent stays as obtained.
        assertEquals(ConsentStatus.NOT_REQUIRED, UserMessagingPlatform.getConsentInformation(activity).consentStatus)
        assertEquals(0, events("load_ump_form"))
        assertTrue(BPrefs.isUmpObtained())
        assertFalse(Adjust.tracked.any { it.startsWith("third_party_sharing") })
    }

    @Test
    fun aRequiredConsentIsAskedAndItsAnswerRecorded() {
        // The test starts with consent not obtained, so the later true can only come from this
        // launch.
        BPrefs.setUmpObtained(false)
        ConsentInformation.consentRequired = true
        // The static flag is restored in finally, so a failing launch does not leave consent
        // required for other tests.
        try { launch() } finally { ConsentInformation.consentRequired = false }
        assertEquals(1, events("load_ump_form"))
        assertEquals(1, events("ump_consent_OBTAINED"))
        assertTrue(BPrefs.isUmpObtained())
        assertTrue(Adjust.tracked.any { it.startsWith("third_party_sharing") })
    }

    @Test
    fun aPremiumUserGetsNoBanner() {
        // The purchase is added before launch, so it is already there when the app checks premium
        // at startup.
        BillingStandIn.addPurchase("inapp", IAPController.instance().lifetimeProductId)
        val banner = launch().binding.firstContainer
        assertTrue(MyApplicationKT.isPremium())
        assertEquals(0, banner.childCount)
        assertEquals(View.GONE, banner.visibility)
    }

    @Test
    fun nativeAdsFillTheGridRowsTheScreenSlotAndTheDialogs() {
        val main = launch().let { screen() as MainFragment }
        val adRow = main.items.indexOfFirst { it is AdsModel }
        // A result greater than zero also means the first grid row is not an ad, while -1 would
        // mean there is no ad row at all.
        assertTrue(adRow > 0)
        // findViewHolderForAdapterPosition is null for a row that is not laid out, so the !! fails
        // if the ad row is off screen.
        assertStandInAd(main.binding.recyclerView.findViewHolderForAdapterPosition(adRow)!!.itemView)
        assertStandInAd(main.binding.adLayout.container.getChildAt(0))
        assertTrue(paid("Native") > 0)
        // Callbacks are appended, so exactly "loaded" means one load and no failure; two loads
        // would read "loadedloaded".
        var heard = ""
        NativeAdHelper.loadShimmerAdById(activity, R.layout.B, main.binding.adLayout.shimmerLayout,
            main.binding.adLayout.container, listener = object : NativeAdHelper.OnNativeAdListener {
                override fun onAdLoaded() { heard += "loaded" }
                override fun onAdFailed(errorCode: Int) { heard += "failed" }
                override fun onAdClicked() {}
            })
        waitMs(100)
        assertEquals("loaded", heard)

        val dialog = DialogDownload.newInstance {}
        dialog.show(activity.supportFragmentManager, "DialogDownload")
        waitMs(100)
        assertStandInAd(dialog.binding.adsContainer.adView)
    }

    @Test
    fun withNoFillTheGridHasNoAdRowsAndExitShowsItsLaugh() {
        // The flag is set before launch so every native request fails from the start, and tearDown
        // resets it.
        AdsStandIn.noFill = true
        val main = launch().let { screen() as MainFragment }
        assertFalse(main.items.any { it is AdsModel })
        activity.onBackPressed()
        waitMs(500)
        assertTrue((screen() as ExitFragment).binding.ivLaugh.isShown)
        assertFalse((screen() as ExitFragment).binding.layoutNativeAd.shimmerLayout.isShown)
    }

    @Test
    fun theInterstitialShowsOnlyAfterItsIntervalToAFreeUserAndItsCloseRestartsTheInterval() {
        // This overrides launch's default so GetStartFragment follows the splash instead of the
        // main screen.
        launch("show_get_started" to true)
        // The splash's interstitial showed; its close reached UniversalAdFactory, restarting the interval.
        assertEquals(1, events("interstitial_ad_impr"))
        assertFalse(interstitial.isBaseIntervalElapsed)
        // Preloading makes an interstitial ready whenever the interval next allows one.
        SmartInterstitialAd.preloadAd(activity)
        waitMs(100)
        (screen() as GetStartFragment).binding.tvGetStart.performClick()
        waitMs(500)
        // The interval restarted by the splash ad has not passed, so Stay shows nothing and the
        // count stays at 1.
        exitAndStay()
        assertEquals(1, events("interstitial_ad_impr"))

        // Zeroing the last-shown time makes the next Stay due, so a second interstitial shows and
        // is paid.
        SmartInterstitialAd.setLastShownTime(0)
        exitAndStay()
        assertEquals(2, events("interstitial_ad_impr"))
        assertEquals(2, paid("Interstitial"))
        assertFalse(interstitial.isBaseIntervalElapsed)

        SmartInterstitialAd.setLastShownTime(0)
        // The interstitial is due again, but premium blocks it, so the count stays at 2.
        MyApplicationKT.setPremium(true)
        exitAndStay()
        assertEquals(2, events("interstitial_ad_impr"))
    }

    @Test
    fun backInTheForegroundTheAppOpenAdShowsThenReloadsButNotForPremiumNorOverAnAd() {
        launch()
        val app = RuntimeEnvironment.getApplication() as MyApplicationKT
        // After launch the app state is STATE_AD_PENDING. onMoveToForeground is then called
        // directly rather than through a lifecycle change.
        assertEquals(MyApplicationKT.STATE_AD_PENDING, MyApplicationKT.appState.get())
        app.onMoveToForeground()
        waitMs(100)
        assertEquals(1, events("app_open_ad_impr"))
        assertEquals(1, paid("AppOpen"))
        // Closing the app-open ad also restarts the interstitial interval.
        assertFalse(interstitial.isBaseIntervalElapsed)

        // A second return shows one more ad, so the ad was loaded again after the first one.
        app.onMoveToForeground()
        waitMs(100)
        assertEquals(2, events("app_open_ad_impr"))

        // Neither the premium return nor the return with an AdActivity open adds an impression, so
        // the count stays at 2.
        MyApplicationKT.setPremium(true)
        app.onMoveToForeground()
        waitMs(100)
        MyApplicationKT.setPremium(false)
        Robolectric.buildActivity(AdActivity::class.java).setup()
        app.onMoveToForeground()
        waitMs(100)
        assertEquals(2, events("app_open_ad_impr"))
    }

    @Test
    fun theSplashShowsAnAppOpenAdWhenRemoteConfigAsksAndMovesOn() {
        launch("startup_open_ads" to true)
        assertEquals(1, events("app_open_ad_impr"))
        assertEquals(1, paid("AppOpen"))
        assertEquals(0, events("interstitial_ad_impr"))
        assertFalse(interstitial.isBaseIntervalElapsed)
        assertTrue(screen() is MainFragment)
    }
}
