/*
 * Drives the rate prompt, the exit dialog and an AdmobManager interstitial on one
 * AppCompatActivity. It clicks each dialog by view id and prints the results and every callback,
 * and nothing is asserted. Each step waits on the main looper so posted callbacks print before the
 * next step reads state.
 */
package com.alroren.entertainment.fartsounds

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dallavan.core.BRateApp
import com.dallavan.core.OnRateListener
import com.dallavan.core.R
import com.dallavan.core.adv2.AdmobManager
import com.dallavan.core.adv2.BInterstitialAd
import com.dallavan.core.adv2.BaseAd
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The library com.dallavan.core as a host app uses it: the rate prompt, the exit dialog and the
 * interstitial of AdmobManager, each printing what came back. Run only when named.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class DallavanExample {
    @Test
    fun example() {
        // The host: a plain activity with the app's theme (the manifest's application theme).
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        // 1. The rate prompt, answered with five stars.
        val rate = BRateApp.Builder(activity, "example-exit-native", object : OnRateListener {
            override fun onExit() = println("  listener: onExit")
            override fun onFinish() = println("  listener: onFinish")
        }).build()
        // This runs the tasks already queued on the main looper without moving its clock, so
        // anything build() queued has run before showRate.
        waitMs(0)
        println("Rate prompt shown: " + rate.showRate())
        // getLatestDialog is the dialog shown most recently, here the prompt opened by showRate.
        // findViewById returns null if M5 is not in it, and the click then throws.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.M5).performClick()
        waitMs(600) // the prompt closes after a short pause
        // nextStartedActivity takes the first intent the activity started off Robolectric's queue,
        // and it is null when nothing was started.
        println("  it started: " + shadowOf(activity).nextStartedActivity?.dataString)

        // 2. The exit dialog with its native ad, left through its yes button.
        println("Exit dialog shown: " + rate.showExitDialog())
        val exit = ShadowDialog.getLatestDialog()
        // The window exists once the dialog is shown, and texts returns only its visible,
        // non-blank texts.
        texts(exit.window!!.decorView).forEach { println("  $it") }
        exit.findViewById<View>(R.id.W0).performClick()
        waitMs(0)

        // 3. AdmobManager with units of its own: the interstitial loads, then shows.
        val manager = AdmobManager.AdmobBuilder(activity.application)
            .setInterstitialUnitId("example-interstitial").setNativeUnitId("example-native").build()
        // The callback is set before loadAds so the load result of each ad reaches these printers.
        manager.setCallback(object : BaseAd.IAdCallback {
            override fun onAdLoaded(ad: Any?) = println("  callback: loaded")
            override fun onAdLoadFailed(ad: Any?, errorCode: Int) = println("  callback: load failed $errorCode")
            override fun onAdShowFailed(message: String?) = println("  callback: show failed $message")
            override fun onAdDismissed(ad: Any?) = println("  callback: dismissed")
            override fun onAdClicked(ad: Any?) = println("  callback: clicked")
            override fun onReward() = println("  callback: reward")
        })
        manager.loadAds()
        waitMs(0)
        // Readiness is read after waitMs(0), so it reflects the load callbacks that have already
        // run.
        println("Interstitial ready: " + manager.isInterstitialReady())
        val shown = manager.showInterstitialWithListener(activity, object : BInterstitialAd.OnAdListener() {
            override fun onShown() = println("  listener: shown")
            override fun onImpression() = println("  listener: impression")
            override fun onDismissed() = println("  listener: dismissed")
            override fun onFailedToShow() = println("  listener: failed to show")
        })
        waitMs(0)
        // This is printed after the looper has run, so the listener lines above come out first.
        println("Interstitial shown: $shown")
    }
}
