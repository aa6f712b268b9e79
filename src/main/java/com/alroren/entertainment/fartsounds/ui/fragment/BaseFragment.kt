/*
 * Base for the app's screens: a subclass supplies its binding, then onViewCreated builds a
 * one-stream SoundPool, calls setupData and setupViews, wires the views with ids w and V if the
 * layout has them, loads a banner and watches premium status. Clicks go through initAndPlaySound
 * and playSound, which only sound while resumed is true and the sound setting is on. Navigation
 * goes through the hosting BaseActivity. Back presses pop the stack and then may show an
 * interstitial.
 */
package com.alroren.entertainment.fartsounds.ui.fragment

import android.media.SoundPool
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import com.alroren.core.UniversalAdFactory
import com.alroren.core.bads.SmartInterstitialAd
import com.alroren.core.utils.FirebaseHelper
import com.alroren.entertainment.fartsounds.MyApplicationKT
import com.alroren.entertainment.fartsounds.ui.activity.BaseActivity
import com.alroren.entertainment.fartsounds.utils.SharePreferencesUtils
import com.alroren.entertainment.fartsounds.utils.SoundPoolUtils
import com.alroren.entertainment.fartsounds.utils.makeGone
import com.alroren.entertainment.fartsounds.utils.setTooltip
import com.alroren.entertainment.fartsounds.utils.setScaleTouchListener
import com.alroren.entertainment.fartsounds.viewmodel.MainViewModel
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    abstract fun setupViews()
    abstract fun setupData()
    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
    /**
     * Scoped to the activity, so every fragment of that activity shares the same premiumStatus.
     */
    private val viewModel: MainViewModel by activityViewModels()
    // Handler on the main looper
    var handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Built in onViewCreated or lazily by initAndPlaySound; soundId is the load id of R.raw.a in
     * this pool, and playSound reads both.
     */
    var soundPool: SoundPool? = null
    var soundId: Int? = null

    // Tracks whether the fragment is in the resumed state
    val resumed = AtomicBoolean(false)


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = inflateBinding(inflater, container)
        return binding.root
    }


    /**
     * Releases the pool only when the fragment itself is destroyed, not on each view teardown;
     * onViewCreated releases any leftover pool before building a new one.
     */
    override fun onDestroy() {
        SoundPoolUtils.release(soundPool)
        super.onDestroy()
    }

    override fun onPause() {
        // Cleared before super.onPause so that playSound refuses to start sounds while the screen
        // is pausing.
        resumed.set(false)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Set only after super.onResume has finished.
        resumed.set(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With one stream, starting a new click sound takes the single stream slot, so sounds
        // never overlap. A pool from an earlier view of this fragment is released first.
        SoundPoolUtils.release(soundPool)
        // Built before setupData and setupViews so subclasses can already play sounds during their
        // setup.
        soundPool = SoundPool.Builder().setMaxStreams(1).build()
        soundId = soundPool?.load(context, R.raw.a, 1)
        setupData()
        setupViews()

        // A lookup returns null when a subclass layout lacks the view, and the safe call then
        // skips it.
        binding.root.findViewById<View>(R.id.w)?.setScaleTouchListener()
        binding.root.findViewById<View>(R.id.V)?.setScaleTouchListener()


        // Set click listeners
        binding.root.findViewById<View>(R.id.w)?.setOnClickListener { onBackButtonClick(it) }
        binding.root.findViewById<View>(R.id.V)?.apply {
            setOnClickListener { onFavoriteButtonClick(it) }
            setTooltip(getString(R.string.J))
        }

        // Prefers a banner container in this fragment's layout and falls back to one in the
        // activity.
        val bannerAdView = binding.root.findViewById<FrameLayout?>(R.id.E) ?: activity?.findViewById(R.id.E)
        bannerAdView?.let {
            UniversalAdFactory.loadBannerAd(activity, it,MyApplicationKT.isPremium())
        }

        // Observed with viewLifecycleOwner, so the observer ends with the view rather than the
        // fragment.
        if (shouldObservePremium()) {
            viewModel.premiumStatus.observe(viewLifecycleOwner) { onPremiumStatusChanged(it) }
        }

        // Hook for subclasses
        logScreen()
    }
    /**
     * Subclasses return false to skip the premium observer.
     */
    open fun shouldObservePremium(): Boolean {
        return true
    }

    abstract fun logScreen()



    private fun onBackButtonClick(view: View) {
        initAndPlaySound()
        handleBackPress()
    }

    private fun onFavoriteButtonClick(view: View) {
        initAndPlaySound()
        // Opens the favourite list without a full-screen ad, pushed onto the back stack in
        // container F0.
        val fragment = SelectFragment.newInstance(fragmentType = SelectFragment.FAVORITE, showFullAds = false)
        addFragmentInActivity(fragment, R.id.F0)
    }

    /**
     * The emitted value is ignored; updateAdVisibility rereads MyApplicationKT.isPremium() when
     * the post runs on a later main-loop turn.
     */
    private fun onPremiumStatusChanged(isPremium: Boolean?) {
        handler.post {
            updateAdVisibility()
        }
    }

    private fun updateAdVisibility() {
        // isAdded guards against the fragment being detached between the post and its run. Only
        // the premium case acts: ads get hidden but are never shown again here.
        if (isAdded) {
            val isPremium = MyApplicationKT.isPremium()
            if (isPremium) hideAdViews()
        }
    }


    /**
     * Pops first, then shows an interstitial only when SmartInterstitialAd reports the interval
     * has passed; an event is logged either way.
     */
    open fun handleBackPress() {
        // Default implementation
        navigateBack()

        if (SmartInterstitialAd.getInstance().isPremiumIntervalElapsed) {
            FirebaseHelper.logEvent("show_on_backpressed")
            UniversalAdFactory.showInterstitialAd(activity, isPremium = MyApplicationKT.isPremium())
        } else {
            FirebaseHelper.logEvent("on_backpressed_not_show_ads")
        }
    }

    open fun navigateBack() {
        activity?.supportFragmentManager?.popBackStack()
    }

    open fun hideAdViews() {
        binding.root.findViewById<View>(R.id.I0)?.makeGone()
        (binding.root.findViewById<FrameLayout?>(R.id.E) ?: activity?.findViewById(R.id.E))?.makeGone()
    }

    /**
     * The default does nothing.
     */
    open fun onAdVisibilityChanged(isShow: Boolean) {
        // Override in subclasses as needed
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Does not call super, so no state is saved
    }


    // Fragment management methods
    fun addFragmentInActivity(fragment: Fragment, mainContainer: Int, anim: Boolean = true, showAds: Boolean = false) {
        (activity as? BaseActivity)?.addFragment(fragment, mainContainer, addBackStack = true, needAnimation = anim)
        // The ad request runs even when the host isn't a BaseActivity and no fragment was added.
        if (showAds) {
            UniversalAdFactory.showInterstitialAd(activity, isPremium = MyApplicationKT.isPremium())
        }
    }

    /**
     * Does nothing when the host isn't a BaseActivity.
     */
    fun replaceFragmentInActivity(fragment: Fragment, mainContainer: Int, tag: String = "") {
        (activity as? BaseActivity)?.replaceFragment(fragment, mainContainer, tag)
    }


    /**
     * Recreates the pool if it is null, then plays; any exception is caught and dropped, so a
     * failed sound doesn't break the click that called it.
     */
    fun initAndPlaySound() {
        try {
            if (soundPool == null) {
                soundPool = SoundPool.Builder().setMaxStreams(1).build()
                // Without a context no id is loaded, so soundId keeps its old value.
                context?.let { soundId = soundPool?.load(it, R.raw.a, 1) }
            }
            playSound(soundId)
        } catch (ex: Exception) {
        }
    }

    fun playSound(soundId: Int?, cbStreamId: ((Int?) -> Unit)? = null) {
        // Plays at full volume on both channels, with priority 1, no loop and normal rate.
        // cbStreamId gets the stream id, or null when soundPool is null. It isn't called at all
        // when soundId is null or this guard fails.
        if (resumed.get() && SharePreferencesUtils.isSoundOn()) {
            soundId?.let {
                val streamId = soundPool?.play(it, 1f, 1f, 1, 0, 1f)
                cbStreamId?.invoke(streamId)
            }
        }
    }






}
