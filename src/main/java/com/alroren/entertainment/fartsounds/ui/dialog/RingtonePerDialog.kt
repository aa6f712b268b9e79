/*
 * Shows a one-button permission notice for setting a ringtone, with the title taken from U0 and a
 * native ad below it for non-premium users. Tapping the message text closes the dialog and then
 * runs the optional listener given to newInstance.
 */
package com.alroren.entertainment.fartsounds.ui.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alroren.core.utils.FirebaseHelper
import com.alroren.entertainment.fartsounds.MyApplicationKT
import com.alroren.entertainment.fartsounds.ads.NativeAdHelper
import com.alroren.entertainment.fartsounds.utils.makeGone
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.databinding.DialogPermissionBinding

class RingtonePerDialog() : BaseDialog<DialogPermissionBinding>() {
    /**
     * Like the callback in DialogRingtone, this is kept only in a field, and the Bundle set in
     * newInstance stays empty.
     */
    private var listener: (() -> Unit)? = null

    companion object {
        @JvmStatic
        fun newInstance(listener: (() -> Unit)? = null): RingtonePerDialog {
            val args = Bundle()
            val fragment = RingtonePerDialog()
            fragment.arguments = args
            fragment.listener = listener
            return fragment
        }
    }

    fun onConfirmClick(view: View){
        initSoundPool()
        dismissAllowingStateLoss()
        // Invoked after the dismissal has been requested. A null listener means the tap only
        // closes the dialog.
        listener?.invoke()
    }

    override fun setupViews() {
        binding.messageText.setOnClickListener( ::onConfirmClick )
    }

    fun loadNativeAd() {
        // Uses the host activity as context, which a Fragment returns as nullable, and passes
        // hasMedia false and invisible true unchanged to NativeAdHelper.
        NativeAdHelper.loadAdForActivity(
            context = activity,
            adContainerView = binding.adsContainer.adView,
            hasMedia = false,
            invisible = true
        )
    }

    override fun loadAds() {

        binding.titleText.text = context?.getString(R.string.U0)

        // For a premium user the ad view is hidden and no native ad is requested.
        if (MyApplicationKT.isPremium()) {
            binding.adsContainer.adView.makeGone()
        } else {
            // Posted to the main looper, so loadNativeAd runs after the current setup pass rather
            // than inside it.
            Handler(Looper.getMainLooper()).post { loadNativeAd() }
        }

    }

    override fun trackScreen(){
        FirebaseHelper.logEvent("dialog_ringtone_permission")
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogPermissionBinding {
        return DialogPermissionBinding.inflate(inflater, container, false)
    }
}
