/*
 * Shows the screen that follows saving a sound. It reads a FartDataModel from the arguments,
 * copies its asset to a file through FileUtils.copySoundAsset, and then offers share, ringtone and
 * save-with-ad actions. When MyApplicationKT.isPremium() returns true, a 2000 ms progress
 * animation runs before the controls appear; otherwise they appear at once. The delayed reveal and
 * the copy callback may arrive while the fragment is not resumed. In that case they set
 * pendingShowControls or pendingPathUpdate, and onResume runs the deferred work. animationDone
 * gates leaving the screen and showing llControl.
 */
package com.alroren.entertainment.fartsounds.ui.fragment

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import com.alroren.core.UniversalAdFactory
import com.alroren.core.utils.FirebaseHelper
import com.alroren.entertainment.fartsounds.MyApplicationKT
import com.alroren.entertainment.fartsounds.ads.NativeAdHelper
import com.alroren.entertainment.fartsounds.model.FartDataModel
import com.alroren.entertainment.fartsounds.ui.dialog.DialogRingtone
import com.alroren.entertainment.fartsounds.ui.dialog.RingtonePerDialog
import com.alroren.entertainment.fartsounds.utils.AppUtils
import com.alroren.entertainment.fartsounds.utils.FileUtils
import com.alroren.entertainment.fartsounds.utils.SetRingtone
import com.alroren.entertainment.fartsounds.utils.ToastUtils
import com.alroren.entertainment.fartsounds.utils.makeGone
import com.alroren.entertainment.fartsounds.utils.makeVisible
import com.alroren.entertainment.fartsounds.utils.setImageByName
import com.alroren.entertainment.fartsounds.utils.setScaleTouchListener
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.databinding.FragmentSaveDoneBinding
import java.util.concurrent.atomic.AtomicBoolean

class SaveDoneFrag : BaseFragment<FragmentSaveDoneBinding>() {

    /**
     * Filled by load from the arguments and can stay null if none was passed.
     */
    var item: FartDataModel? = null
    /**
     * Set by the delayed runnable or by showControls; read by navigateBack and refreshLabels.
     */
    private var animationDone = AtomicBoolean(false)
    /**
     * Set when the 2000 ms delay ends while the fragment is not resumed, so onResume can reveal
     * the controls later.
     */
    private val pendingShowControls = AtomicBoolean(false)
    /**
     * Set when the copy callback arrives while the fragment is not resumed, so onResume can
     * refresh the labels later.
     */
    private val pendingPathUpdate = AtomicBoolean(false)

    /**
     * Stays empty until the copy callback delivers a non-null path; while empty, llControl stays
     * hidden and refreshLabels shows the P0 text.
     */
    var musicPath: String = ""

    private val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // The settings screen reports no result, so the toast follows the permission itself.
        if (Settings.System.canWrite(context)) {
            ToastUtils.showToast(context, R.string.M0)
        }
    }

    companion object {
        /**
         * The item is stored under PlayerFragment.ITEM_EXTRA_KEY, the same key load reads back.
         */
        fun newInstance(item: FartDataModel?): SaveDoneFrag {
            return SaveDoneFrag().apply {
                arguments = Bundle().apply {
                    putParcelable(PlayerFragment.ITEM_EXTRA_KEY, item)
                }
            }
        }
    }

    override fun setupViews() {
        binding.ivSave.setOnClickListener { view -> onSaveAdClick(view) }
        binding.llShare.setOnClickListener { view -> onShareClick(view) }
        binding.llRing.setOnClickListener { view -> onRingtoneClick(view) }

        binding.llRing.setScaleTouchListener()
        binding.llShare.setScaleTouchListener()
        binding.ivSave.setScaleTouchListener()
    }

    @SuppressLint("SetTextI18n")
    override fun setupData() {
        load()
        val progressBarVisible = MyApplicationKT.isPremium()

        // Only the premium case runs the animation, so only there do the controls wait.
        if (progressBarVisible) {
            binding.progressBinding.seekBar.max = 100
            val animator = ValueAnimator.ofInt(0, 100).setDuration(2000L)
            animator.addUpdateListener {
                val progress = it.animatedValue as Int
                binding.progressBinding.seekBar.progress = progress
                binding.tvPercent.text = "$progress%"
            }
            animator.start()
            // The delay equals the animator duration, so the controls appear as the bar reaches
            // 100.
            handler.postDelayed({
                animationDone.set(true)
                if (resumed.get()) {
                    showControls()
                } else {
                    pendingShowControls.set(true)
                }
            }, 2000L)
        } else {
            showControls()
        }
        // The native ad loads in both branches, regardless of premium status.
        NativeAdHelper.loadShimmerAdById(
            activity = activity,
            layoutNativeAd = R.layout.E,
            shimmerLayout = binding.shimmerBinding.shimmerLayout,
            parentView = binding.shimmerBinding.container,
            true,
            idAds = context?.getString(R.string.u0)
        )
    }

    private fun load() {
        item = arguments?.getParcelable<FartDataModel>(PlayerFragment.ITEM_EXTRA_KEY)
        if (item == null) {
            // Calls super directly, skipping the animationDone check in this class's override.
            super.navigateBack()
        }

        // A null path leaves musicPath empty, so refreshLabels shows the P0 text instead of the
        // path.
        FileUtils.copySoundAsset(context, item) { path ->
            if (path != null) {
                musicPath = path
            }
            if (resumed.get()) {
                refreshLabels()
            } else {
                pendingPathUpdate.set(true)
            }
        }

        item?.let { model ->
            binding.ivItem.setImageByName(context, model.image)
            binding.textFirst.text = model.name
        }
    }

    // Leaving is only allowed once the saving animation has finished
    override fun navigateBack() {
        if (animationDone.get()) {
            super.navigateBack()
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSaveDoneBinding {
        // Inflates without a parent and with attachToRoot false.
        return FragmentSaveDoneBinding.inflate(layoutInflater, null, false)
    }

    override fun logScreen() {
        // If item is null, the template prints null, giving the event name frag_save_null.
        FirebaseHelper.logEvent("frag_save_${item?.id}")
    }

    override fun onResume() {
        super.onResume()
        // Back from the write-settings screen
        if (MyApplicationKT.appState.get() == MyApplicationKT.STATE_BACKGROUND) {
            // The BACKGROUND state set before launching the write-settings screen becomes
            // STATE_AD_PENDING on return.
            MyApplicationKT.appState.set(MyApplicationKT.STATE_AD_PENDING)
        }
        // compareAndSet clears the flag as it reads it, so each deferred action runs once per
        // pending event.
        if (pendingShowControls.compareAndSet(true, false)) {
            showControls()
        }
        if (pendingPathUpdate.compareAndSet(true, false)) {
            refreshLabels()
        }
    }

    private fun showControls() {
        // The delayed runnable can fire after the fragment is detached, when binding views must
        // not be touched.
        if (!isAdded) return
        binding.tvPath.makeVisible()
        binding.tvSave.makeVisible()
        binding.tvTitle.makeVisible()
        binding.progressBinding.root.makeGone()
        binding.tvPercent.makeGone()
        binding.ivSave.makeVisible()
        animationDone.set(true)
        // If the path is not known yet, refreshLabels reveals llControl once the copy finishes.
        if (!TextUtils.isEmpty(musicPath))
            binding.llControl.makeVisible()
    }

    private fun refreshLabels() {
        // With no context, the update is dropped and no pending flag is set.
        val context = context ?: return
        if (!TextUtils.isEmpty(musicPath)) {
            // For example, a name of Boom gives the k1 string, a space, then Boom.
            binding.tvTitle.text = "${context.getString(R.string.k1)} ${item?.name}"
            binding.tvPath.text = "${context.getString(R.string.Q0)} $musicPath"
            // This keeps the controls hidden while the premium animation is still running.
            if (animationDone.get()) {
                binding.llControl.makeVisible()
            }
        } else {
            binding.tvSave.text = context.getString(R.string.P0)
        }
    }

    private fun onRingtoneClick(view: View) {
        initAndPlaySound()
        // Without WRITE_SETTINGS permission, the dialog's callback opens this package's
        // manage-write-settings screen instead of setting a ringtone.
        if (!Settings.System.canWrite(context)) {
            RingtonePerDialog.newInstance {
                val uri = Uri.parse("package:com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank")
                val intent = Intent(
                    Settings.ACTION_MANAGE_WRITE_SETTINGS, uri
                ).apply {
                    putExtra("INTENT_EXTRA_MUSIC_PATH", musicPath)
                }
                settingsLauncher.launch(intent)
                // Marks the app as backgrounded so the next onResume switches the state to
                // STATE_AD_PENDING.
                MyApplicationKT.appState.set(MyApplicationKT.STATE_BACKGROUND)
            }.show(childFragmentManager, "RingtonePerDialog")
        } else {
            // The ringtone type chosen in DialogRingtone is passed with musicPath to SetRingtone.
            DialogRingtone.newInstance { type -> SetRingtone.setRingtone(context, musicPath, type) }
                .show(parentFragmentManager, "DialogRingtone")
        }
    }

    private fun onSaveAdClick(view: View) {
        initAndPlaySound()
        // navigateBack does nothing until animationDone is true, but the ad below is shown either
        // way.
        navigateBack()
        UniversalAdFactory.showAd(
            activity,
            isPremium = MyApplicationKT.isPremium()
        )
    }

    private fun onShareClick(view: View) {
        initAndPlaySound()
        // Sharing happens only while an activity is attached.
        activity?.let { AppUtils.shareFile(it, musicPath) }
    }
}
