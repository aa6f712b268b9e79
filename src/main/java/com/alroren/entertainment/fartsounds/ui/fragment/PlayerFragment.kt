/*
 * Plays one prank sound from the app's assets and runs the screen around it: holding the ripple
 * area plays it, the loop checkbox keeps it repeating, and a popup countdown starts it after a
 * chosen delay. Playback state lives in the MediaPlayer and the paused and loopEnabled flags. On
 * each completion, onPlaybackCompleted reads those flags and either reposts loopingRunnable after
 * 500 ms or stops the animations. The countdown cuts timerMillis itself on each 100 ms tick, is
 * frozen in onPause and restarted in onResume. Other controls save the sound, toggle a favorite,
 * open other categories through PremiumActivity and keep a volume bar in step with the music
 * stream.
 */
package com.alroren.entertainment.fartsounds.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.MediaRouter
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alroren.core.bads.SmartInterstitialAd
import com.alroren.core.utils.FirebaseHelper
import com.alroren.core.utils.RemoteConfigHelper
import com.alroren.entertainment.fartsounds.MyApplicationKT
import com.alroren.entertainment.fartsounds.ads.NativeAdHelper
import com.alroren.entertainment.fartsounds.common.AppConfig
import com.alroren.entertainment.fartsounds.ext.getPercentShowIap
import com.alroren.entertainment.fartsounds.model.FartDataModel
import com.alroren.entertainment.fartsounds.model.FartModel
import com.alroren.entertainment.fartsounds.model.IModel
import com.alroren.entertainment.fartsounds.ui.activity.PremiumActivity
import com.alroren.entertainment.fartsounds.ui.adapter.CategoryAdapter
import com.alroren.entertainment.fartsounds.ui.custom.MyAnimationDrawable
import com.alroren.entertainment.fartsounds.ui.dialog.DialogDownload
import com.alroren.entertainment.fartsounds.ui.dialog.DialogPermission
import com.alroren.entertainment.fartsounds.utils.FartDataSingleTon
import com.alroren.entertainment.fartsounds.utils.ResUtils
import com.alroren.entertainment.fartsounds.utils.SharePreferencesUtils
import com.alroren.entertainment.fartsounds.utils.TimeUtils
import com.alroren.entertainment.fartsounds.utils.ToastUtils
import com.alroren.entertainment.fartsounds.utils.makeGone
import com.alroren.entertainment.fartsounds.utils.makeVisible
import com.alroren.entertainment.fartsounds.utils.setImageByName
import com.alroren.entertainment.fartsounds.utils.setSafeClickListener
import com.alroren.entertainment.fartsounds.utils.setScaleTouchListener
import com.alroren.entertainment.fartsounds.viewmodel.MainViewModel
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.databinding.FragmentPlayerBinding
import com.tbruyelle.rxpermissions3.RxPermissions
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

class PlayerFragment : BaseFragment<FragmentPlayerBinding>() {
    companion object {
        const val ITEM_EXTRA_KEY = "com.fart.sound.prank.item.extras"
        const val CATEGORY_EXTRA_KEY = "com.fart.sound.prank.category.extras"
        /**
         * Only the model and category go into the arguments Bundle; showFullAds is assigned on the
         * new instance itself. In setupData, true hides the native ad container and false loads an
         * ad into it.
         */
        fun newInstance(model: FartDataModel, category: String, showFullAds: Boolean): PlayerFragment {
            val args = Bundle()
            args.putParcelable(ITEM_EXTRA_KEY, model)
            args.putString(CATEGORY_EXTRA_KEY, category)
            val fragment = PlayerFragment()
            fragment.arguments = args
            fragment.showFullAds = showFullAds
            return fragment
        }

        /**
         * Marks the trip to the permission screen as going to the background.
         */
        @JvmStatic
        fun markGoingToBackground(): Any = MyApplicationKT.appState.set(MyApplicationKT.STATE_BACKGROUND)
    }

    private var showFullAds: Boolean = false
    private var currentModel: FartDataModel? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Remaining countdown in milliseconds, where 0 means no timer is armed; onPause checks it to
     * decide whether the countdown must be restarted on resume.
     */
    private var timerMillis: Long = 0
    private var itemAnimation: Animation? = null
    private var imageAnimation: MyAnimationDrawable? = null
    /**
     * Copied from the model in setupData; startVibration does nothing while it is false.
     */
    private var useVibrator: Boolean = false
    private var vibrator: Vibrator? = null
    private var timerPopup: PopupWindow? = null
    /**
     * Kept so onDestroy can unregister the same callback that setupVolume added.
     */
    private var routeCallback: MediaRouter.Callback? = null
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * True only while the user's finger is on the volume seek bar. It lets seek bar changes reach
     * the audio stream and stops route volume updates from moving the bar mid-drag.
     */
    private val volumeAdjusting = AtomicBoolean(false)
    /**
     * Set by onPause when a countdown still had time left; onResume clears it with compareAndSet
     * and restarts the countdown from the remaining timerMillis.
     */
    private val resumeTimerPending = AtomicBoolean(false)
    /**
     * Read by onPlaybackCompleted: true reposts loopingRunnable and false ends the animations. It
     * is set by a hold on the ripple area or by the loop checkbox.
     */
    private val loopEnabled = AtomicBoolean(false)
    /**
     * Set by pausePlayback and cleared by startPlayback, so a completion that arrives after a
     * pause does not restart the sound.
     */
    private val paused = AtomicBoolean(false)
    /**
     * Category entries for the horizontal list, handed by reference to the adapter, so
     * notifyDataSetChanged is enough after refreshModelList changes them.
     */
    private val modelList: ArrayList<IModel> = ArrayList()
    /**
     * Built on first use, so the adapter wraps modelList before refreshModelList fills it.
     */
    private val categoryAdapterLazy by lazy { createCategoryAdapter() }
    private fun createCategoryAdapter(): CategoryAdapter {
        return CategoryAdapter(modelList) { onCategoryClicked(it) }
    }

    /**
     * Plays the click sound and opens PremiumActivity. Whatever the result, it frees the
     * MediaPlayer at once and clears the loop runnable and animations 250 ms later. SelectFragment
     * is opened only from the PremiumActivity callback.
     */
    private fun onCategoryClicked(model: IModel) {
        initAndPlaySound()
        PremiumActivity.launch(activity, true, RemoteConfigHelper.getPercentShowIap()) { isPremium -> onPremiumResultForCategory(model, isPremium) }
        releasePlayer()
        handler.postDelayed({ stopLooping() }, 250)
        FirebaseHelper.logEvent("click_category")
    }

    private fun onPremiumResultForCategory(model: IModel, isPremium: Boolean) {
        // Waits 500 ms when the user is premium, and 10 ms otherwise.
        handler.postDelayed({ openSelectFragment(model) }, if (isPremium) 500 else 10)
    }

    /**
     * Returns early when the fragment is no longer attached, since the callback can arrive after
     * it is gone. The cast requires the entry to be a FartModel.
     */
    private fun openSelectFragment(model: IModel) {
        if (!isAdded) return
        addFragmentInActivity(
            SelectFragment.newInstance((model as FartModel).id, SelectFragment.SELECT_PLAY, SmartInterstitialAd.getInstance().isBaseIntervalElapsed), R.id.F0
        )
    }

    /**
     * Posted 500 ms after a completion while looping; it restarts vibration and replays the sound
     * from the start, and pausePlayback removes it if it is still waiting.
     */
    private val loopingRunnable = Runnable {
        startVibration()
        mediaPlayer?.seekTo(0)
        mediaPlayer?.start()
    }

    /**
     * The real countdown is timerMillis, cut by 100 on each tick, not the Int.MAX_VALUE total. For
     * the 15 s option, 15000 reaches 0 after 150 ticks, and startPlayback then cancels this timer
     * and zeroes timerMillis, so onFinish has nothing to do.
     */
    private val countDownTimer = object : CountDownTimer(Int.MAX_VALUE.toLong(), 100) {
        override fun onTick(millisUntilFinished: Long) {
            timerMillis -= 100
            binding.tvTimer.text = TimeUtils.formatDuration(timerMillis)
            if (timerMillis <= 0) {
                startPlayback()
            }
        }

        override fun onFinish() {}
    }

    /**
     * Shared by all seven timer popup entries; onTimerOptionClicked tells them apart by view id.
     */
    @SuppressLint("SetTextI18n")
    val timerClickListener = View.OnClickListener { v ->
        onTimerOptionClicked(v)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setupViews() {
        binding.controlsBinding.checkboxLoop.setScaleTouchListener()
        binding.toolbarBinding.secondIconView.setScaleTouchListener()
        binding.toolbarBinding.thirdIconView.setScaleTouchListener()
        binding.controlsBinding.checkboxLoop.setOnCheckedChangeListener { buttonView, isChecked ->
            onLoopChanged(buttonView, isChecked)
        }
        binding.toolbarBinding.secondIconView.setSafeClickListener {
            onDownloadClicked(it)
        }
        // Raw touches are used instead of clicks so that releasing the finger can stop playback.
        binding.rippleBackground.setOnTouchListener { v, event ->
            onHoldTouch(v, event)
        }
        binding.toolbarBinding.thirdIconView.setSafeClickListener { onFavoriteClicked(it) }
        binding.layoutHoldPrank.setOnClickListener {
            onHoldPrankClicked(it)
        }
        binding.controlsBinding.btnTimer.setOnClickListener {
            onTimerButtonClicked(it)
        }
    }

    /**
     * Anchors the timer popup to the label that shows the chosen option; the popup exists only
     * after setupData has run setupTimerPopup.
     */
    private fun onTimerButtonClicked(view: View) {
        initAndPlaySound()
        timerPopup?.showAsDropDown(binding.controlsBinding.tvTimerOption)
    }

    /**
     * Dismisses the first-play hint overlay and stops its animation.
     */
    private fun onHoldPrankClicked(view: View) {
        binding.layoutHoldPrank.makeGone()
        binding.animation.cancelAnimation()
        binding.animation.clearAnimation()
    }

    /**
     * The new favorite state comes back through onFavouriteResult.
     */
    private fun onFavoriteClicked(view: View) {
        initAndPlaySound()
        FartDataSingleTon.getInstance().addToFavorite(context, currentModel) { isFavorite -> onFavouriteResult(isFavorite) }
    }

    /**
     * The icon, toast and shared favoriteChanged flag are updated only while resumed is set. The
     * analytics event with the new state, id and name is logged in every case.
     */
    private fun onFavouriteResult(isFavorite: Boolean) {
        if (resumed.get()) {
            mainViewModel.favoriteChanged.value = true
            updateFavoriteIcon(isFavorite, true)
        }
        FirebaseHelper.logEvent("do_favourite", Bundle().apply {
            putString("favourite", isFavorite.toString())
            currentModel?.let {
                putString("id", it.id.toString())
                putString("name", it.name.toString())
            }
        })
    }

    /**
     * Returning true claims the whole gesture, which lets the later UP or CANCEL reach this
     * listener. A press forces looping on, so the sound repeats while the finger stays down. On
     * release, playback pauses unless the loop checkbox is checked, in which case it keeps
     * repeating.
     */
    private fun onHoldTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                loopEnabled.set(true)
                startPlayback()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!binding.controlsBinding.checkboxLoop.isChecked) {
                    loopEnabled.set(false)
                    pausePlayback()
                }
            }
        }
        return true
    }

    /**
     * Above Q the dialog opens directly. On older versions WRITE_EXTERNAL_STORAGE is requested
     * first, and a refusal shows the permission dialog instead.
     */
    private fun onDownloadClicked(view: View) {
        initAndPlaySound()
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            showDownloadDialog()
        } else {
            RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe { granted -> if (granted) showDownloadDialog() else showPermissionDialog() }
        }
    }

    /**
     * Only changes whether the next completion repeats; it does not start or stop sound by itself.
     */
    private fun onLoopChanged(buttonView: CompoundButton, isChecked: Boolean) {
        initAndPlaySound()
        loopEnabled.set(isChecked)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun setupData() {
        // With no model, navigateBack is called but the method goes on, and the null-safe calls
        // below skip every model-dependent step.
        currentModel = arguments?.getParcelable<Parcelable>(ITEM_EXTRA_KEY) as? FartDataModel
        if (currentModel == null) navigateBack()
        val category = arguments?.getString(CATEGORY_EXTRA_KEY) ?: ""

        currentModel?.let { model ->
            mediaPlayer = MediaPlayer()
            // Every completion goes through onPlaybackCompleted, which chooses between looping and
            // stopping.
            mediaPlayer?.setOnCompletionListener { mp -> onPlaybackCompleted(mp) }

            binding.toolbarBinding.titleView.text = model.name
            val imageSequence = model.image_sequence
            if (imageSequence != null) {
                context?.let { ctx ->
                    imageAnimation = MyAnimationDrawable()
                    // Frames are loaded only when a nonzero resource id comes back for the
                    // sequence name.
                    val resId = ResUtils.getDrawableId(ctx, imageSequence)
                    if (resId != 0) {
                        imageAnimation?.loadFramesInto(resId, ctx)
                    }
                }
            }
            binding.ivItem.setImageByName(context, model.image)
            useVibrator = model.useVibrator

            // Lookup failures are swallowed, which leaves vibrator null so the vibration helpers
            // do nothing.
            try {
                vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            } catch (_: Exception) {
            }

            binding.list.adapter = categoryAdapterLazy
            binding.list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }

        binding.toolbarBinding.secondIconView.makeVisible()
        binding.toolbarBinding.thirdIconView.makeVisible()
        binding.toolbarBinding.fourthIconView.makeGone()
        setupTimerPopup()
        // Shows the stored favorite state without a toast; toasts are kept for changes the user
        // makes.
        updateFavoriteIcon(FartDataSingleTon.getInstance().isFavorite(currentModel), false)

        // When consumeFirstPlay returns true, the hold hint overlay and its animation stay visible
        // until tapped.
        if (SharePreferencesUtils.consumeFirstPlay()) {
            binding.animation.playAnimation()
            binding.layoutHoldPrank.makeVisible()
        } else {
            binding.layoutHoldPrank.makeGone()
        }

        // The infinite repeat keeps the item animating until clearAnimation is called on
        // completion, pause or teardown.
        itemAnimation = AnimationUtils.loadAnimation(context, R.anim.c)
        itemAnimation?.repeatCount = Animation.INFINITE
        if (showFullAds) {
            binding.adsBinding.root.makeGone()
        } else {
            NativeAdHelper.loadAdById(
                activity, binding.adsBinding.adView,
                idAds = context?.getString(R.string.t0)
            )
        }
        // Deferred by 250 ms, so the category list and, through refreshModelList, the volume bar
        // are set up only after this delay.
        handler.postDelayed({ refreshModelList(category) }, 250)
    }

    /**
     * toast is false for the initial state and true for a change by the user; the icon is set
     * either way.
     */
    private fun updateFavoriteIcon(isFavorite: Boolean, toast: Boolean) {
        if (isFavorite) {
            if (toast) ToastUtils.showToast(context, R.string.c)
            binding.toolbarBinding.thirdIconView.setImageResource(R.drawable.i2)
        } else {
            if (toast) ToastUtils.showToast(context, R.string.K0)
            binding.toolbarBinding.thirdIconView.setImageResource(R.drawable.h2)
        }
    }

    override fun logScreen() {
        // With no model the event name becomes frag_play_null.
        FirebaseHelper.logEvent("frag_play_${currentModel?.id}")
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPlayerBinding {
        // Uses the fragment's own layoutInflater with no parent; the given inflater and container
        // are not used.
        return FragmentPlayerBinding.inflate(layoutInflater, null, false)
    }

    /**
     * Vibration stops at the end of every play, and after a pause nothing more happens. When
     * looping, loopingRunnable runs 500 ms later and the animations keep running through the gap.
     * A single play stops the ripple, item and frame animations.
     */
    private fun onPlaybackCompleted(mp: MediaPlayer) {
        stopVibration()
        if (paused.get()) return
        if (loopEnabled.get()) {
            handler.postDelayed(loopingRunnable, 500)
        } else {
            binding.rippleBackground.stopAnimation()
            binding.ivItem.clearAnimation()
            imageAnimation?.stop()
        }
    }

    /**
     * Used both by the hold gesture and by the end of a countdown.
     */
    private fun startPlayback() {
        paused.set(false)
        // Starting playback by hand cancels any running countdown, so a resume does not restart
        // it, and clears its label.
        countDownTimer.cancel()
        timerMillis = 0
        resetTimerLabel()

        // The timer option label goes back to its default string, since any countdown has just
        // been cancelled.
        binding.controlsBinding.tvTimerOption.text = context?.getString(R.string.A0)
        // The asset is opened and prepared on every start. Any exception here is swallowed, so
        // vibration, seekTo and start below still run.
        try {
            currentModel?.let { model ->
                context?.assets?.openFd(model.sound)?.use {
                    mediaPlayer?.setDataSource(it)
                }
                mediaPlayer?.prepare()
            }
        } catch (ex: Exception) {
        }

        startVibration()

        mediaPlayer?.seekTo(0)
        mediaPlayer?.start()
        binding.rippleBackground.startAnimation()

        // Both branches run itemAnimation. A model with an image sequence also plays its frames on
        // ivItem, with loadItemImage as the callback that puts the static image back.
        if (currentModel?.image_sequence.isNullOrEmpty()) {
            binding.ivItem.startAnimation(itemAnimation)
        } else {
            binding.ivItem.startAnimation(itemAnimation)
            imageAnimation?.playLooping(binding.ivItem, true) { loadItemImage() }
        }
    }

    private fun loadItemImage() {
        currentModel?.image?.let { binding.ivItem.setImageByName(context, it) }
    }

    /**
     * Sets paused first so a later completion does not loop, then removes a loopingRunnable that
     * is already waiting. The MediaPlayer is paused, not reset.
     */
    private fun pausePlayback() {
        paused.set(true)
        handler.removeCallbacks(loopingRunnable)
        stopVibration()
        mediaPlayer?.pause()
        binding.ivItem.clearAnimation()
        binding.rippleBackground.stopAnimation()
        imageAnimation?.stop()
    }

    private fun resetTimerLabel() {
        binding.tvTimer.text = ""
        binding.tvTimer.makeGone()
    }

    /**
     * Measures the layout with UNSPECIFIED specs to get its natural size, and gives the
     * PopupWindow that exact width and height. overlapAnchor makes the drop-down cover the anchor
     * label.
     */
    private fun setupTimerPopup() {
        val contentView = LayoutInflater.from(context).inflate(R.layout.t, null)
        val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        contentView.measure(measureSpec, measureSpec)
        timerPopup = PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            isTouchable = true
            isFocusable = true
            overlapAnchor = true
            width = contentView.measuredWidth
            height = contentView.measuredHeight
            this.contentView = contentView
        }
        timerPopup?.contentView?.findViewById<View>(R.id.w1)?.setOnClickListener(timerClickListener)
        timerPopup?.contentView?.findViewById<View>(R.id.T0)?.setOnClickListener(timerClickListener)
        timerPopup?.contentView?.findViewById<View>(R.id.W0)?.setOnClickListener(timerClickListener)
        timerPopup?.contentView?.findViewById<View>(R.id.X0)?.setOnClickListener(timerClickListener)
        timerPopup?.contentView?.findViewById<View>(R.id.U0)?.setOnClickListener(timerClickListener)
        timerPopup?.contentView?.findViewById<View>(R.id.V0)?.setOnClickListener(timerClickListener)
        timerPopup?.contentView?.findViewById<View>(R.id.Y0)?.setOnClickListener(timerClickListener)
    }

    /**
     * The off entry (w1) only clears the countdown and leaves playback alone. Every other entry
     * pauses playback, sets timerMillis to between 15 s and 5 min and restarts the countdown from
     * that value. A new choice therefore replaces the old one rather than adding to it.
     */
    private fun onTimerOptionClicked(view: View) {
        initAndPlaySound()
        countDownTimer.cancel()
        if (view.id == R.id.w1) {
            FirebaseHelper.logEvent("btn_timer_off")
            timerMillis = 0
            resetTimerLabel()
        } else {
            pausePlayback()
            when (view.id) {
                R.id.T0 -> {
                    FirebaseHelper.logEvent("btn_timer_15_second")
                    timerMillis = 15000
                }

                R.id.W0 -> {
                    FirebaseHelper.logEvent("btn_timer_30_second")
                    timerMillis = 30000
                }

                R.id.X0 -> {
                    FirebaseHelper.logEvent("btn_timer_45_second")
                    timerMillis = 45000
                }

                R.id.U0 -> {
                    FirebaseHelper.logEvent("btn_timer_60_second")
                    timerMillis = 60000
                }

                R.id.V0 -> {
                    FirebaseHelper.logEvent("btn_timer_2_minute")
                    timerMillis = 120000
                }

                R.id.Y0 -> {
                    FirebaseHelper.logEvent("btn_timer_5_minute")
                    timerMillis = 300000
                }
            }
            binding.tvTimer.makeVisible()
            countDownTimer.start()
        }
        // Becomes null when the clicked view is not a TextView.
        binding.controlsBinding.tvTimerOption.text = (view as? TextView)?.text
        timerPopup?.dismiss()
    }

    /**
     * The pattern alternates off and on times: wait 50 ms, then vibrate 10000 ms. Repeat index 0
     * loops it from the start, so vibration runs until cancel is called.
     */
    private fun startVibration() {
        if (useVibrator) {
            val pattern = longArrayOf(50, 10000)
            vibrator?.vibrate(pattern, 0)
        }
    }

    private fun stopVibration() {
        vibrator?.cancel()
    }

    /**
     * Exceptions from stop or release are ignored, and mediaPlayer is set to null, so later ?.
     * calls on it do nothing.
     */
    private fun releasePlayer() {
        try {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
            vibrator?.cancel()
        } catch (ex: Exception) {
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupVolume() {
        val mediaRouter = context?.getSystemService(Context.MEDIA_ROUTER_SERVICE) as MediaRouter?
        // Keeps the volume bar in sync with hardware volume changes unless the user is dragging it
        val routeCallback = object : MediaRouter.Callback() {
            override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) {
            }

            override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) {
            }

            override fun onRouteGrouped(router: MediaRouter, route: MediaRouter.RouteInfo, group: MediaRouter.RouteGroup, index: Int) {
            }

            override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) {
            }

            override fun onRouteSelected(router: MediaRouter, type: Int, route: MediaRouter.RouteInfo) {
            }

            override fun onRouteUngrouped(router: MediaRouter, route: MediaRouter.RouteInfo, group: MediaRouter.RouteGroup) {
            }

            override fun onRouteUnselected(router: MediaRouter, type: Int, route: MediaRouter.RouteInfo) {
            }

            override fun onRouteVolumeChanged(router: MediaRouter, route: MediaRouter.RouteInfo) {
                if (volumeAdjusting.get()) return
                binding.controlsBinding.volumeBinding.seekBar.progress = route.volume
            }
        }
        // Registered for user routes with unfiltered events so volume changes are reported.
        mediaRouter?.addCallback(MediaRouter.ROUTE_TYPE_USER, routeCallback, MediaRouter.CALLBACK_FLAG_UNFILTERED_EVENTS)
        this.routeCallback = routeCallback

        val audioService = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        val cur = audioService?.getStreamVolume(AudioManager.STREAM_MUSIC)
        val max = audioService?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // Falls back to a 0 to 15 bar at position 1 when no AudioManager is available.
        binding.controlsBinding.volumeBinding.seekBar.max = max ?: 15
        binding.controlsBinding.volumeBinding.seekBar.progress = cur ?: 1
        binding.controlsBinding.volumeBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Skips writes that would not change the volume, such as the route callback moving
                // the bar to the current level.
                if (audioService == null || progress == audioService.getStreamVolume(AudioManager.STREAM_MUSIC)) {
                    return
                }
                // Only changes made during a drag reach the stream, so progress set from code
                // never writes back; flags 0 shows no system volume panel.
                if (volumeAdjusting.get()) {
                    audioService.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                volumeAdjusting.set(true)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                volumeAdjusting.set(false)
            }
        })
    }

    /**
     * Appends to modelList without clearing it first. removeIf needs every entry to be a
     * FartModel, or the cast throws. Entries whose id is the current category or hotTrendKey are
     * left out.
     */
    private fun refreshModelList(category: String) {
        modelList.addAll(FartDataSingleTon.getInstance().fartModels)
        // Drops the current category and the trending entry
        modelList.removeIf {
            val item = it as FartModel
            item.id == category || item.id == AppConfig.hotTrendKey
        }
        categoryAdapterLazy.notifyDataSetChanged()
        setupVolume()
    }

    private fun showDownloadDialog() {
        DialogDownload.newInstance {
            onDownloadRequested()
        }.show(parentFragmentManager, "DialogDownload")
    }

    /**
     * Returns early when detached; PremiumActivity's result decides whether SaveDoneFrag shows
     * ads.
     */
    private fun onDownloadRequested() {
        if (!isAdded) return
        PremiumActivity.launch(activity, false, 100) { onSaveDone(it) }
    }

    /**
     * Puts playback and the countdown back to their idle state before SaveDoneFrag is added on
     * top. Ads there are shown only when the user is not premium.
     */
    private fun onSaveDone(isPremium: Boolean) {
        if (!isAdded) return
        timerMillis = 0
        pausePlayback()
        countDownTimer.cancel()
        resetTimerLabel()
        binding.controlsBinding.tvTimerOption.text = context?.getString(R.string.A0)
        addFragmentInActivity(SaveDoneFrag.newInstance(currentModel), R.id.F0, showAds = !isPremium)
    }

    /**
     * The dialog's action sets the app state to background, which onResume later turns into
     * STATE_AD_PENDING.
     */
    private fun showPermissionDialog() {
        DialogPermission.newInstance {
            markGoingToBackground()
        }.show(parentFragmentManager, "DialogPermission")
    }

    override fun onDestroy() {
        // The player and the volume bar's route callback are released before the fragment's own
        // teardown in super.onDestroy.
        releasePlayer()
        routeCallback?.let { (context?.getSystemService(Context.MEDIA_ROUTER_SERVICE) as MediaRouter?)?.removeCallback(it) }
        stopLooping()
        super.onDestroy()
    }

    /**
     * Runs both from a delayed post and from onDestroy; exceptions are swallowed.
     */
    private fun stopLooping() {
        try {
            handler.removeCallbacks(loopingRunnable)
            imageAnimation?.release()
            binding.ivItem.clearAnimation()
            binding.rippleBackground.clearRipples()
        } catch (_: Exception) {
        }
    }

    /**
     * A running countdown is frozen, not discarded: timerMillis keeps its value and
     * resumeTimerPending marks it for onResume. Playback is paused in every case.
     */
    override fun onPause() {
        super.onPause()
        if (timerMillis > 0) {
            resumeTimerPending.set(true)
            countDownTimer.cancel()
        }
        pausePlayback()
    }

    /**
     * Restarts a countdown frozen by onPause from the remaining timerMillis. A background state
     * set on the way to the permission screen becomes STATE_AD_PENDING on the way back.
     */
    override fun onResume() {
        super.onResume()
        if (resumeTimerPending.compareAndSet(true, false)) countDownTimer.start()
        if (MyApplicationKT.appState.get() == MyApplicationKT.STATE_BACKGROUND) MyApplicationKT.appState.set(MyApplicationKT.STATE_AD_PENDING)
    }
}
