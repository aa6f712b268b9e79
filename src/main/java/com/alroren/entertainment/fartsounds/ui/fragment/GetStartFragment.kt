/*
 * Shows the get-started screen: an intro animation plays first, and when it ends the start layout
 * slides up and the loading layout is hidden. Tapping the start button plays a click sound and,
 * 100 ms later, replaces this screen with MainFragment in container F0. If the interstitial base
 * interval has elapsed, a full-screen ad is shown after that replacement. Before the ad opens, the
 * ad state is set to SHOWING in AdsCallbackSingleton, which MainFragment later reads to time its
 * rate-or-update prompt. A native ad is loaded into the ad layout only when the remote config flag
 * allows it.
 */
package com.alroren.entertainment.fartsounds.ui.fragment

import android.animation.Animator
import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import com.alroren.core.UniversalAdFactory
import com.alroren.core.bads.SmartInterstitialAd
import com.alroren.core.utils.FirebaseHelper
import com.alroren.core.utils.RemoteConfigHelper
import com.alroren.entertainment.fartsounds.MyApplicationKT
import com.alroren.entertainment.fartsounds.ads.NativeAdHelper
import com.alroren.entertainment.fartsounds.ext.isNativeAdOnGetStarted
import com.alroren.entertainment.fartsounds.utils.AdsCallbackSingleton
import com.alroren.entertainment.fartsounds.utils.makeGone
import com.alroren.entertainment.fartsounds.utils.makeInvisible
import com.alroren.entertainment.fartsounds.utils.setScaleTouchListener
import com.alroren.entertainment.fartsounds.utils.setSafeClickListener
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.databinding.FragGetStartBinding
import com.google.android.gms.ads.AdListener

class GetStartFragment : BaseFragment<FragGetStartBinding>() {

    /**
     * Inflates with the fragment's own layoutInflater rather than the passed inflater, and passes
     * no container, so the root is not attached here.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragGetStartBinding =
        FragGetStartBinding.inflate(layoutInflater)

    fun onGetStartClick(view: View) {
        initAndPlaySound()
        // Navigation is posted on the shared handler to run 100 ms after the sound starts, not
        // inside the click callback itself.
        handler.postDelayed({ navigateToMain() }, 100)
    }

    fun navigateToMain() {
        // Both animations are stopped before the replacement so they do not keep running on views
        // that are about to be removed.
        binding.introAnimation.cancelAnimation()
        binding.introAnimation.clearAnimation()
        binding.loadingAnimation.cancelAnimation()
        binding.loadingAnimation.clearAnimation()
        replaceFragmentInActivity(MainFragment(), R.id.F0, MainFragment.TAG)
        // The ad is requested only once the base interval has elapsed, and only after the
        // replacement has been issued. In either case, one analytics event records which branch
        // was taken.
        if (SmartInterstitialAd.getInstance().isBaseIntervalElapsed) {
            // SHOWING is set before the ad is requested, so readers of the singleton see an ad in
            // progress; the close callback hands off through notifyAdClosed.
            AdsCallbackSingleton.getInstance().updateAdsState(AdsCallbackSingleton.AdsState.SHOWING)
            UniversalAdFactory.showInterstitialAd(activity, adListener = object : AdListener() {
                override fun onAdClosed() {
                    AdsCallbackSingleton.getInstance().notifyAdClosed()
                }
            }, isPremium = MyApplicationKT.isPremium())
            FirebaseHelper.logEvent("get_started_show_ads")
        } else {
            FirebaseHelper.logEvent("get_started_not_show_ads")
        }
    }

    override fun setupViews() {
        // Pressing scales the button to 0.95 together with its shadow view, and the safe click
        // listener routes taps to onGetStartClick.
        binding.tvGetStart.setScaleTouchListener(0.95f, binding.shadowView)
        binding.tvGetStart.setSafeClickListener(this::onGetStartClick)
    }

    override fun setupData() {
        MyApplicationKT.appState.set(MyApplicationKT.STATE_SPLASH)
        // Underline the whole text
        val privacyText = SpannableString(getString(R.string.C0))
        privacyText.setSpan(UnderlineSpan(), 0, privacyText.length, 0)

        if (RemoteConfigHelper.isNativeAdOnGetStarted()) {
            NativeAdHelper.loadShimmerAdById(
                activity,
                R.layout.E,
                binding.adLayout.shimmerLayout,
                binding.adLayout.container,
                true, idAds = getString(R.string.r0)
            )
        } else {
            // Invisible rather than gone, so the ad area still keeps its space in the layout.
            binding.adLayout.root.makeInvisible()
        }
        startIntroAnimation()
    }

    override fun logScreen() {
        FirebaseHelper.logEvent("frag_get_start")
    }

    fun startViewAnimation(view: View) {
        val introAnimation = AnimationUtils.loadAnimation(
            context,
            R.anim.a
        )
        view.startAnimation(introAnimation)
    }

    @SuppressLint("SetTextI18n")
    fun startIntroAnimation() {
        startViewAnimation(binding.ivLaugh)
        // Animation for introAnimation
        binding.introAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // Only the end of the intro animation reveals the start layout; cancel and repeat do
            // nothing, so the button stays hidden until the animation ends.
            override fun onAnimationEnd(animation: Animator) {
                slideInLayout(binding.llStart)
                binding.llLoading.makeGone()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    private fun slideInLayout(llStart: ConstraintLayout) {
        // The layout starts slideDistance pixels below its resting place and moves up to it. For
        // example, a 48 px dimension starts it 48 px lower and brings it up over 200 ms.
        val slideDistance = resources.getDimensionPixelSize(com.dallavan.core.R.dimen.F8).toFloat()
        // Made visible before the animation starts, so the slide runs on a shown view.
        llStart.visibility = View.VISIBLE

        val slideUpAnimation: Animation = TranslateAnimation(
            0f,          // fromXDelta
            0f,          // toXDelta
            slideDistance, // fromYDelta (từ dưới lên)
            0f           // toYDelta (về vị trí ban đầu)
        ).apply {
            duration = 200 // Animation duration in milliseconds
            fillAfter = true // Giữ trạng thái cuối cùng sau khi animation kết thúc
        }
        llStart.startAnimation(slideUpAnimation)
    }
}
