/*
 * A download prompt dialog: tapping the icon plays the click, runs the callback and closes at
 * once, while tapping close plays the click and closes 100 ms later. Non-premium users get a
 * native ad loaded after setup, and premium users have the ad view hidden.
 */
package com.alroren.entertainment.fartsounds.ui.dialog

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alroren.core.utils.FirebaseHelper
import com.alroren.entertainment.fartsounds.MyApplicationKT
import com.alroren.entertainment.fartsounds.ads.NativeAdHelper
import com.alroren.entertainment.fartsounds.utils.makeGone
import com.alroren.entertainment.fartsounds.utils.setScaleTouchListener
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.databinding.DialogDownloadBinding

class DialogDownload : BaseDialog<DialogDownloadBinding>() {
    companion object {
        /**
         * The callback is kept only in this instance, not in fragment arguments, so a copy
         * re-created by the system has none and its invoke is skipped.
         */
        fun newInstance(cbSubmit: () -> Unit): DialogDownload {
            val dialog = DialogDownload()
            dialog.callback = cbSubmit
            return dialog
        }
    }

    var callback: (() -> Unit)? = null

    private fun dismissDialog() {
        dismissAllowingStateLoss()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogDownloadBinding {
        return DialogDownloadBinding.inflate(inflater, container, false)
    }

    /**
     * Ads are handled in setupViews instead.
     */
    override fun loadAds() {
    }

    override fun setupViews() {
        binding.iconImage.setOnClickListener {
            onSubmitClick(it)
        }

        binding.closeImage.setOnClickListener {
            onCloseClick(it)
        }
        binding.iconImage.setScaleTouchListener()
        binding.closeImage.setScaleTouchListener()

        if (MyApplicationKT.isPremium()) {
            binding.adsContainer.adView.makeGone()
        } else {
            // Posted to the main looper, so the ad load runs after the current setup pass returns.
            Handler(Looper.getMainLooper()).post {
                loadNativeAd()
            }
        }
    }

    override fun trackScreen() {
        FirebaseHelper.logEvent("dialog_download")
    }

    private fun onSubmitClick(view: View) {
        initSoundPool()
        callback?.invoke()
        dismissAllowingStateLoss()
    }

    private fun onCloseClick(view: View) {
        initSoundPool()
        // Dismissal is delayed 100 ms after the click sound is started, and
        // dismissAllowingStateLoss lets it proceed even after state was saved.
        Handler(Looper.getMainLooper()).postDelayed({ dismissDialog() }, 100L)
    }

    // Load native ad
    private fun loadNativeAd() {
        NativeAdHelper.loadAdForActivity(
            activity,
            binding.adsContainer.adView,
            false,
            invisible = true
        )
    }
}
