/*
 * Shows a two-step rating dialog built on a Material dialog builder. The first tap on rateNowText
 * swaps the icon for stars and relabels the texts. The second tap launches either the in-app
 * review or the store rating through BUtils. Both ways out store a remind type and the current
 * time in SharePreferencesUtils before dismissing. secondStepShown is the only state, and it
 * decides both what the yes tap does and which reminder the no tap stores.
 */
package com.alroren.entertainment.fartsounds.ui.dialog

import android.app.Activity
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import com.dallavan.core.BUtils
import com.alroren.core.utils.FirebaseHelper
import com.alroren.core.utils.InAppRating
import com.alroren.core.utils.RemoteConfigHelper
import com.alroren.entertainment.fartsounds.ext.isInAppRating
import com.alroren.entertainment.fartsounds.utils.HandleRate
import com.alroren.entertainment.fartsounds.utils.SharePreferencesUtils
import com.alroren.entertainment.fartsounds.utils.setScaleTouchListener
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.databinding.DialogRateBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class DialogRate(
    val activity: Activity,
) : BaseDialogMaterial<DialogRateBinding>(activity) {
    /**
     * Set once by the first yes tap and never reset, so it stays true for the rest of this
     * dialog's life.
     */
    private var secondStepShown = false

    fun onNoClick(view: View) {
        handleNo(view)
    }

    fun onYesClick(view: View) {
        handleYes(view)
    }

    // The first tap switches to the rating prompt, the second one opens the rating flow.
    private fun handleYes(view: View) {
        if (!secondStepShown) {
            secondStepShown = true
            binding.iconImage.visibility = View.GONE
            binding.starImage.visibility = View.VISIBLE
            binding.titleText.visibility = View.VISIBLE
            // Relabelling replaces laterText's underlined text from setupContent with a plain string.
            binding.messageText.text = activity.getString(R.string.X)
            binding.rateNowText.text = activity.getString(R.string.G0)
            binding.laterText.text = activity.getString(R.string.I0)
        } else {
            try {
                // The remote config flag picks the review path. Any exception from either call is
                // caught and ignored, so the preferences below are still written and the dialog
                // still closes.
                if (RemoteConfigHelper.isInAppRating()) {
                    InAppRating.requestReview(activity)
                } else {
                    BUtils.rateApp(activity)
                }
            } catch (ex: Exception) {
            }
            // Only this path stores hideRate, together with the time of the tap.
            SharePreferencesUtils.setTypeRemindRate(HandleRate.hideRate)
            SharePreferencesUtils.setTimeShowRate(System.currentTimeMillis())
            dismiss()
        }
    }

    private fun handleNo(view: View) {
        // Declining at the first step stores remindThreeDay, while declining after the star prompt
        // stores remindOneDay.
        SharePreferencesUtils.setTypeRemindRate(
            if (secondStepShown) HandleRate.remindOneDay else HandleRate.remindThreeDay)
        SharePreferencesUtils.setTimeShowRate(System.currentTimeMillis())
        dismiss()
    }

    override fun setupContent() {
        // Underlines the whole z0 string, from index 0 to its length.
        val spannedText = activity.getString(R.string.z0).run {
            SpannableString(this).apply {
                setSpan(UnderlineSpan(), 0, this.length, 0)
            }
        }
        binding.laterText.text = spannedText
        // rateNowText scales together with starsLayout at 0.98, while laterText uses the default
        // arguments.
        binding.rateNowText.setScaleTouchListener(0.98f, binding.starsLayout)
        binding.laterText.setScaleTouchListener()
        binding.rateNowText.setOnClickListener ( ::onYesClick )
        binding.laterText.setOnClickListener( ::onNoClick )
        logScreenView()

    }

    override fun configureBuilder(builder: MaterialAlertDialogBuilder) {
        super.configureBuilder(builder)
        // Cancelable, so back or outside taps close the dialog without calling handleNo and
        // without writing either preference.
        builder.setCancelable(true)
    }

    override fun inflateBinding(inflater: LayoutInflater): DialogRateBinding {
        // Inflated with a null parent and attachToRoot false, so no container layout params are
        // applied at inflation.
        return DialogRateBinding.inflate(inflater, null, false)
    }

    fun logScreenView()
    {
        FirebaseHelper.logEvent("dialog_rate")
    }

}
