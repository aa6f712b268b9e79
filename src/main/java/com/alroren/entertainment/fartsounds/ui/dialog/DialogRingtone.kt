/*
 * Lets the user pick which ringtone type to set. Each option logs its own event, passes the
 * matching RingtoneManager type constant to callback and closes the dialog, while cancel only
 * closes it. The caller supplies callback through newInstance. With no callback, the choice is
 * logged and then dropped. Clicks go through setSafeClickListener, and each option row gets scale
 * feedback on touch.
 */
package com.alroren.entertainment.fartsounds.ui.dialog

import android.media.RingtoneManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alroren.core.utils.FirebaseHelper
import com.alroren.entertainment.fartsounds.utils.setSafeClickListener
import com.alroren.entertainment.fartsounds.utils.setScaleTouchListener
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.databinding.DialogRingtoneBinding

class DialogRingtone() : BaseDialog<DialogRingtoneBinding>() {
    /**
     * Held only in this field, not in arguments, so it is null on any instance built directly with
     * the no-argument constructor.
     */
    var callback: ((type: Int) -> Unit)? = null

    companion object {
        fun newInstance(cbType: (type: Int) -> Unit): DialogRingtone {
            val dialog = DialogRingtone()
            dialog.callback = cbType
            return dialog
        }
    }

    fun onRingtoneClick(view: View) {
        initSoundPool()
        FirebaseHelper.logEvent("set_ringtone_type_ringtone")
        // The callback runs before the dismissal, while the dialog is still attached.
        callback?.invoke(RingtoneManager.TYPE_RINGTONE)
        dismissAllowingStateLoss()
    }

    fun onNotificationClick(view: View) {
        initSoundPool()
        FirebaseHelper.logEvent("set_ringtone_type_notification")
        callback?.invoke(RingtoneManager.TYPE_NOTIFICATION)
        dismissAllowingStateLoss()
    }


    fun onAllClick(view: View) {
        initSoundPool()
        FirebaseHelper.logEvent("set_ringtone_type_all")
        callback?.invoke(RingtoneManager.TYPE_ALL)
        dismissAllowingStateLoss()
    }

    /**
     * Skips the analytics event and the callback, so the caller gets no result on cancel.
     */
    fun onCancelClick(view: View) {
        initSoundPool()
        dismissAllowingStateLoss()
    }


    override fun setupViews() {
        binding.thirdOptionText.setSafeClickListener ( ::onRingtoneClick )
        binding.secondOptionText.setSafeClickListener( ::onNotificationClick )
        binding.firstOptionText.setSafeClickListener( ::onAllClick )
        binding.tvNo.setSafeClickListener( ::onCancelClick )

        // tvNo uses the default scale arguments, while each option scales together with its own
        // row at 0.98.
        binding.tvNo.setScaleTouchListener()
        // The rows run in reverse order: the ringtone option (thirdOptionText) is thirdRow, while
        // "all" (firstOptionText) is firstRow.
        binding.thirdOptionText.setScaleTouchListener(0.98f, binding.thirdRow)
        binding.secondOptionText.setScaleTouchListener(0.98f, binding.secondRow)
        binding.firstOptionText.setScaleTouchListener(0.98f, binding.firstRow)
    }

    /**
     * Left empty: this dialog loads no ads and sets no extra text.
     */
    override fun loadAds() {

    }

    override fun trackScreen() {
        FirebaseHelper.logEvent("dialog_set_ringtone")
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogRingtoneBinding {
        return DialogRingtoneBinding.inflate(inflater, container, false)
    }


}
