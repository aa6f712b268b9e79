/*
 * A dialog that sends the user to this app's system settings screen: tapping the message plays the
 * click, opens settings, dismisses and then runs the callback. loadAds hides the ad view for
 * premium users and otherwise posts a native ad load to the main thread, and the screen view is
 * logged to Firebase.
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
import com.alroren.entertainment.fartsounds.utils.AppUtils
import com.alroren.entertainment.fartsounds.utils.makeGone
import com.alroren.entertainment.fartsounds.utils.setScaleTouchListener
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.databinding.DialogPermissionBinding

class DialogPermission : BaseDialog<DialogPermissionBinding>() {

    companion object {
        /**
         * The callback lives only in this instance, so a dialog re-created by the system has none.
         */
        fun newInstance(cbSetting: () -> Unit): DialogPermission {
            val dialog = DialogPermission()
            dialog.callback = cbSetting
            return dialog
        }
    }

    var callback: (() -> Unit)? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogPermissionBinding {
        return DialogPermissionBinding.inflate(inflater, container, false)
    }

    override fun loadAds() {
        if (MyApplicationKT.isPremium()) {
            binding.adsContainer.adView.makeGone()
        } else {
            // Posting defers the ad load until after onViewCreated finishes.
            Handler(Looper.getMainLooper()).post {
                loadNativeAd()
            }
        }
    }

    override fun setupViews() {
        binding.messageText.setOnClickListener {
            onYesClick(it)
        }

        binding.messageText.setScaleTouchListener(0.98f, binding.buttonsLayout)
    }

    /**
     * Settings opens before dismissal, and the callback runs last, after the dismissal has been
     * requested.
     */
    private fun onYesClick(view: View) {
        initSoundPool()
        startActivity(AppUtils.getAppSettingsIntent(context))
        dismissAllowingStateLoss()
        callback?.invoke()
    }

    override fun trackScreen() {
        FirebaseHelper.logEvent("dialog_permission")
    }

    private fun loadNativeAd() {
        NativeAdHelper.loadAdForActivity(
            activity,
            binding.adsContainer.adView,
            false,
            invisible = true
        )
    }
}
