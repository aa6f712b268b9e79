/*
 * Splash screen that shows one startup ad, either an app-open ad or an interstitial as chosen by
 * remote config, and then replaces itself with GetStartFragment or MainFragment. setupData
 * schedules the ad load after one second and a fallback timeout after five. The ad callbacks, the
 * timeout and the premium check all lead into proceed. An atomic guard lets only the first proceed
 * call schedule navigation, and an ad that loads after that is not shown. Progress goes to an
 * activity-scoped AdStateViewModel: 1 when an ad is shown, 2 when navigation is scheduled.
 */
package com.alroren.entertainment.fartsounds.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.alroren.core.UniversalAdFactory
import com.alroren.core.bads.AdReport
import com.alroren.core.bads.AdmobOpenApp
import com.alroren.core.utils.FirebaseHelper
import com.alroren.core.utils.RemoteConfigHelper
import com.alroren.core.vm.AdStateViewModel
import com.alroren.entertainment.fartsounds.MyApplicationKT
import com.alroren.entertainment.fartsounds.ext.isShowGetStarted
import com.alroren.entertainment.fartsounds.ext.isStartupOpenAds
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.databinding.FragmentSplashBinding
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import java.util.concurrent.atomic.AtomicInteger

class SplashFragment : BaseFragment<FragmentSplashBinding>(), AdmobOpenApp.AppOpenListener {
    private var adStateViewModel: AdStateViewModel? = null
    private var interstitialAd: InterstitialAd? = null
    private val timeoutMs = 5000L
    private val delayMs = 1000L

    private val premiumTag = "Premium"

    /**
     * Holds 0 until the first proceed call, then 1 for good; the load callbacks also read it to
     * skip showing an ad once navigation is scheduled.
     */
    private val navigationGuard = AtomicInteger(0)


    private fun loadSplashAd() {
        // This runs from a delayed post, so the fragment may already be detached, and getString
        // and context need it attached.
        if (!isAdded) {
            return
        }
        // Premium users skip ads; proceed with the premium tag delays navigation by 2000 ms
        // instead of 100 ms.
        if (MyApplicationKT.isPremium()) {
            proceed(premiumTag)
            return
        }
        if (RemoteConfigHelper.isStartupOpenAds()) {
            AdmobOpenApp.createInstance(context, this)
        } else {
            UniversalAdFactory.loadInterstitial(
                context, getString(R.string.h), { onInterstitialLoaded(it) }, { onInterstitialFailed() })
        }
    }

    private fun onInterstitialLoaded(loadedAd: InterstitialAd) {
        // The ad is stored even when it arrives too late to be shown.
        interstitialAd = loadedAd

        if (!isAdded) {
            return
        }
        // Navigation is scheduled before the ad is shown, so the next fragment is swapped in about
        // 100 ms later behind the interstitial, without waiting for it to be dismissed.
        if (navigationGuard.get() == 0) {
            proceed("show inter")
            handler.removeCallbacks(timeoutRunnable)
            interstitialAd?.apply {
                setFullScreenContentCallback(object : FullScreenContentCallback() {

                    override fun onAdDismissedFullScreenContent() {
                        UniversalAdFactory.onFullScreenAdClosed()
                    }

                    override fun onAdImpression() {
                        FirebaseHelper.logEvent("interstitial_ad_impr")
                    }
                })
            }
            activity?.let { interstitialAd?.show(it) }
            adStateViewModel?.setState(1)
        }
    }

    private fun onInterstitialFailed() {
        interstitialAd = null
        if (!isAdded) {
            return
        }
        proceed("onAdFailedToLoad Inter")
    }

    /**
     * Fallback that forces navigation if no ad callback has reached proceed within timeoutMs.
     */
    private val timeoutRunnable = Runnable {
        onTimeout()
    }

    private fun onTimeout() {
        proceed("TimeoutRunnable")
    }

    private fun navigateToNext() {
        // The get-started screen appears only when remote config enables it and the user is not
        // premium; MainFragment is added under MainFragment.TAG, and GetStartFragment gets an
        // empty tag.
        val isEnableGetStarted = RemoteConfigHelper.isShowGetStarted() && !MyApplicationKT.isPremium()
        val nextFragment: Fragment = if (isEnableGetStarted) GetStartFragment() else MainFragment()
        replaceFragmentInActivity(
            fragment = nextFragment, mainContainer = R.id.F0, tag = if (isEnableGetStarted) "" else MainFragment.TAG
        )
    }

    override fun setupViews() {
        binding.logo.startAnimation(AnimationUtils.loadAnimation(context, R.anim.b))
    }

    override fun setupData() {
        activity?.let {
            // Scoped to the activity, so this state is shared with the activity's other screens.
            adStateViewModel = ViewModelProvider(it)[AdStateViewModel::class.java]
        }
        MyApplicationKT.appState.set(MyApplicationKT.STATE_FOREGROUND)
        handler.postDelayed(
            {
                loadSplashAd()
            }, delayMs
        )
        // The load is posted at 1000 ms and the timeout at 5000 ms; if no ad callback has reached
        // proceed by then, the timeout takes the guard.
        handler.postDelayed(timeoutRunnable, timeoutMs)
    }

    override fun logScreen() {
        FirebaseHelper.logEvent("frag_splash")
    }

    /**
     * Empty, so a call to navigateBack leaves the splash screen in place.
     */
    override fun navigateBack() {
    }

    override fun onAdUnavailable(appOpenAd: AdmobOpenApp?) {
        proceed("onOpenAdFailedToLoad")
    }

    override fun onOpenAdClosed(appOpenAd: AdmobOpenApp?, adReport: AdReport) {
        // Only a genuine close notifies the factory, but every report still leads to proceed.
        if (adReport == AdReport.ON_AD_CLOSED) {
            UniversalAdFactory.onFullScreenAdClosed()
        }
        proceed("onOpenAdClosed")
    }

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentSplashBinding = FragmentSplashBinding.inflate(layoutInflater, null, false)

    override fun onAdLoaded(appOpenAd: AdmobOpenApp?) {
        if (MyApplicationKT.isPremium()) {
            // Premium status is checked again here, since it may have changed after the load
            // began; the ad is not shown.
            handler.removeCallbacks(timeoutRunnable)
            proceed(premiumTag)
            return
        }
        // Unlike the interstitial path, proceed is not called here; navigation waits for
        // onOpenAdClosed or onAdUnavailable, and the timeout has already been removed.
        if (navigationGuard.get() == 0) {
            handler.removeCallbacks(timeoutRunnable)
            appOpenAd?.show(activity)
            adStateViewModel?.setState(1)
        }
    }

    fun proceed(tag: String) {
        // compareAndSet lets exactly one caller move the guard from 0 to 1. For example, if the
        // timeout fires at 5000 ms and a load failure arrives just after, only the timeout
        // schedules navigation.
        if (navigationGuard.compareAndSet(0, 1)) {
            // The tag comparison ignores case.
            val isPremium = tag.equals(premiumTag, ignoreCase = true)
            handler.postDelayed({ navigateToNext() }, if (isPremium) 2000 else 100)
            adStateViewModel?.setState(2)
        }
    }
}
