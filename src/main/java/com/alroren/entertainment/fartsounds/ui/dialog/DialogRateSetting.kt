/*
 * Offers a rate choice in which the first option opens the store rating through BUtils and the
 * second, shown as underlined text, closes the dialog. Unlike DialogRate, it writes no reminder
 * preferences and has no second step.
 */
package com.alroren.entertainment.fartsounds.ui.dialog

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dallavan.core.BUtils
import com.alroren.core.utils.FirebaseHelper
import com.alroren.entertainment.fartsounds.utils.setScaleTouchListener
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.databinding.DialogRateSettingBinding

class DialogRateSetting : BaseDialog<DialogRateSettingBinding>() {
    fun onYesClick(view: View) {
        initSoundPool()
        // Runs only while the fragment has a context, and the dialog stays open after the rating
        // call.
        context?.let { BUtils.rateApp(it) }
    }

    fun onNoClick(view: View) {
        initSoundPool()
        // dismissAllowingStateLoss lets this close even after the host state has been saved.
        dismissAllowingStateLoss()
    }

    override fun setupViews() {
        binding.firstOptionText.setOnClickListener ( ::onYesClick )
        binding.secondOptionText.setOnClickListener ( ::onNoClick )
        binding.firstOptionText.setScaleTouchListener(0.98f, binding.headerLayout)
        binding.secondOptionText.setScaleTouchListener()

    }

    override fun loadAds() {
        // Sets the second option's label to z0, underlined over its full length.
        val spannedText = getString(R.string.z0).run {
            SpannableString(this).apply {
                setSpan(UnderlineSpan(), 0, this.length, 0)
            }
        }
        binding.secondOptionText.text = spannedText
    }

    override fun trackScreen() {
        FirebaseHelper.logEvent("dialog_rate_setting")
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogRateSettingBinding {
        return DialogRateSettingBinding.inflate(inflater, container, false)
    }
}
