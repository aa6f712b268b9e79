/*
 * Exit confirmation screen: the exit view finishes the activity and the stay view pops back, both
 * after a click sound. Non-premium users get a native ad with a shimmer placeholder, loaded
 * through a post to the main handler. Premium users see ivLaugh instead, and so does anyone whose
 * ad load fails. The navigateBack override adds an interstitial request to every pop.
 */
package com.alroren.entertainment.fartsounds.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alroren.core.UniversalAdFactory
import com.alroren.core.utils.FirebaseHelper
import com.alroren.entertainment.fartsounds.MyApplicationKT
import com.alroren.entertainment.fartsounds.ads.NativeAdHelper
import com.alroren.entertainment.fartsounds.utils.makeGone
import com.alroren.entertainment.fartsounds.utils.makeVisible
import com.alroren.entertainment.fartsounds.utils.setSafeClickListener
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.databinding.ExitFragmentBinding

class ExitFragment : BaseFragment<ExitFragmentBinding>() {



    /**
     * Only onAdFailed acts, showing ivLaugh as the fallback; the loaded and clicked callbacks do
     * nothing.
     */
    private fun loadNativeAd() {
        NativeAdHelper.loadShimmerAdById(
            activity,
            R.layout.E,
            binding.layoutNativeAd.shimmerLayout,
            binding.layoutNativeAd.container,
            true,
            object : NativeAdHelper.OnNativeAdListener {
                override fun onAdLoaded() {

                }

                override fun onAdFailed(errorCode: Int) {
                    binding.ivLaugh.makeVisible()
                }

                override fun onAdClicked() {

                }
            },
            context?.getString(R.string.q0)
        )
    }

    private fun onExitClick(view: View) {
        initAndPlaySound()
        activity?.finish()
    }

    private fun onStayClick(view: View) {
        initAndPlaySound()
        navigateBack()
    }


    override fun setupViews() {
        if (!MyApplicationKT.isPremium()) {
            // Posted, so loading starts only after setupViews returns and the rest of
            // onViewCreated has run.
            handler.post { loadNativeAd() }
        } else {
            binding.layoutNativeAd.root.makeGone()
            binding.ivLaugh.makeVisible()
        }

        binding.tvExit.setSafeClickListener { onExitClick(it) }
        binding.tvStay.setSafeClickListener { onStayClick(it) }
    }

    /**
     * Replaces the base version rather than extending it, so the banner that the base version
     * hides isn't touched here.
     */
    override fun hideAdViews() {
        binding.layoutNativeAd.root.makeGone()
        binding.ivLaugh.makeVisible()
    }

    override fun setupData() {
    }

    /**
     * Both the stay click and the base handleBackPress reach this, so each pop also requests an
     * interstitial, with the premium flag passed along.
     */
    override fun navigateBack() {
        super.navigateBack()
        UniversalAdFactory.showInterstitialAd(activity, isPremium = MyApplicationKT.isPremium())

    }

    override fun logScreen() {
        FirebaseHelper.logEvent("frag_exit")

    }

    /**
     * Inflates from the fragment's own layoutInflater with no parent, ignoring both arguments.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ExitFragmentBinding = ExitFragmentBinding.inflate(layoutInflater, null, false)}
