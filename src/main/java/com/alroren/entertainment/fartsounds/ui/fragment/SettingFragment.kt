/*
 * Settings screen: each settings row goes to one shared click handler, which plays a tap sound and
 * then opens the rate dialog, the privacy policy, app sharing or feedback mail, or toggles the
 * sound preference. A separate premium button opens the premium screen. setupData fills the
 * toolbar title, a version line and a native ad with a shimmer placeholder, and sets the sound
 * icon from the stored preference. Back navigation is intercepted: when the fragment below this
 * one is MainFragment, the premium screen opens first, and the back step runs only from its result
 * callback.
 */
package com.alroren.entertainment.fartsounds.ui.fragment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dallavan.core.BUtils
import com.alroren.core.utils.FirebaseHelper
import com.alroren.core.utils.RemoteConfigHelper
import com.alroren.entertainment.fartsounds.ads.NativeAdHelper
import com.alroren.entertainment.fartsounds.ext.getPercentShowIapBackMain
import com.alroren.entertainment.fartsounds.ui.activity.PremiumActivity
import com.alroren.entertainment.fartsounds.ui.dialog.DialogRateSetting
import com.alroren.entertainment.fartsounds.utils.AppUtils
import com.alroren.entertainment.fartsounds.utils.SharePreferencesUtils
import com.alroren.entertainment.fartsounds.utils.setScaleTouchListener
import com.alroren.entertainment.fartsounds.utils.makeGone
import com.alroren.entertainment.fartsounds.utils.setSafeClickListener
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.BuildConfig
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.databinding.FragmentSettingBinding

/**
 * Acts as its own View.OnClickListener, so every row shares onClick, which picks its action by
 * view id.
 */
class SettingFragment : BaseFragment<FragmentSettingBinding>(), View.OnClickListener {

    override fun setupViews() {
        // A row whose id matches no branch in onClick still gets the scale effect but does nothing
        // on click.
        binding.llFeedback.setOnClickListener(this)
        binding.llPrivacy.setOnClickListener(this)
        binding.llShare.setOnClickListener(this)
        binding.llRate.setOnClickListener(this)
        binding.llVersion.setOnClickListener(this)
        binding.llSound.setOnClickListener(this)

        binding.llFeedback.setScaleTouchListener()
        binding.llSound.setScaleTouchListener()
        binding.llPrivacy.setScaleTouchListener()
        binding.llShare.setScaleTouchListener()
        binding.llRate.setScaleTouchListener()
        binding.llVersion.setScaleTouchListener()
        binding.btnPremium.setScaleTouchListener()
        // The premium button uses a safe click listener outside the id dispatch; it passes a fixed
        // value of 100, while back navigation passes a remote-config percent.
        binding.btnPremium.setSafeClickListener {
            initAndPlaySound()
            PremiumActivity.launch(activity, true, 100)
        }
    }


    override fun hideAdViews() {
        super.hideAdViews()
        // The premium button disappears together with the base ad views.
        binding.btnPremium.makeGone()
    }

    @SuppressLint("SetTextI18n")
    override fun setupData() {
        binding.toolbarBinding.titleView.text = getString(R.string.V0)
        NativeAdHelper.loadShimmerAdById(
            activity = activity,
            layoutNativeAd = R.layout.E,
            shimmerLayout = binding.shimmerBinding.shimmerLayout,
            parentView = binding.shimmerBinding.container,
            true,
            idAds = context?.getString(R.string.v0)
        )
        binding.toolbarBinding.fourthIconView.makeGone()
        // Builds the string resource followed by name and code; for example, version name 1.2 and
        // code 12 append " 1.2 (12)".
        binding.title.text = getString(R.string.u1) + " ${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE})"


        // The icon starts from the persisted preference, so it matches the stored setting each
        // time the data is set up.
        updateSoundIcon(SharePreferencesUtils.isSoundOn())
    }

    override fun navigateBack() {
        val fm = activity?.supportFragmentManager
        val fragments = fm?.fragments
        // The second-to-last fragment is the one beneath this screen. With [MainFragment,
        // SettingFragment], size 2 gives index 0, which is MainFragment. A single fragment gives
        // index -1, which getOrNull turns into null, so the plain back path runs.
        val previousFragment = fragments?.getOrNull(fragments.size - 2)

        if (previousFragment is MainFragment) {
            PremiumActivity.launch(
                activity = activity, isAdCloseRequired = true, percent = RemoteConfigHelper.getPercentShowIapBackMain()
            ) {
                resumeAfterPremium(it)
            }
        } else {
            super.navigateBack()
        }
    }

    /**
     * Finishes the back step once the premium screen returns; the flag it receives does not change
     * what happens.
     */
    private fun resumeAfterPremium(isPremium: Boolean) {
        super.navigateBack()
    }

    override fun handleBackPress() {
        navigateBack()
    }


    override fun logScreen() {
        FirebaseHelper.logEvent("frag_setting")
    }

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentSettingBinding = FragmentSettingBinding.inflate(layoutInflater, null, false)


    /**
     * Only swaps the image; it does not read or write the preference.
     */
    fun updateSoundIcon(isSoundOn: Boolean) {
        if (isSoundOn) {
            binding.icon.setImageResource(R.drawable.U3)
        } else {
            binding.icon.setImageResource(R.drawable.T3)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.v0 -> {
                initAndPlaySound()
                DialogRateSetting().show(parentFragmentManager, "DialogRateSetting")
            }

            R.id.u0 -> {
                initAndPlaySound()
                AppUtils.openPrivacyPolicy(activity)
            }

            R.id.y0 -> {
                initAndPlaySound()
                context?.let {
                    BUtils.shareApp(it, it.packageName)
                }
            }

            R.id.p0 -> {
                initAndPlaySound()
                context?.let {
                    BUtils.sendFeedback(it, it.packageName, "feedback@mail.example")
                }
            }

            R.id.z0 -> {
                // Flips the stored flag first and redraws the icon from the new value; the tap
                // sound plays last, after the new setting is stored.
                val isSoundOn = !SharePreferencesUtils.isSoundOn()
                SharePreferencesUtils.setSoundOn(isSoundOn)
                updateSoundIcon(isSoundOn)
                initAndPlaySound()
            }
        }
    }

}
