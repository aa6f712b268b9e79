/*
 * A DialogFragment base that inflates a subclass's view binding, makes the dialog window
 * transparent and full width, and gives subclasses a click sound from a one-stream SoundPool.
 * onViewCreated calls loadAds, setupViews and trackScreen in that order, with binding already set
 * by onCreateView.
 */
package com.alroren.entertainment.fartsounds.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.media.SoundPool
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.alroren.entertainment.fartsounds.utils.SharePreferencesUtils
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R

abstract class BaseDialog<VB : ViewBinding> : DialogFragment() {
    lateinit var binding: VB

    private var soundPool: SoundPool? = null
    private var soundId: Int? = null

    /**
     * Plays only when the sound setting is on and a sample id exists; the stream id returned by
     * the pool goes to the optional callback, and any exception is dropped.
     */
    private fun playSound(soundId: Int?, cbStreamId: ((Int?) -> Unit)? = null) {
        try {
            if (SharePreferencesUtils.isSoundOn() && soundId != null) {
                val streamId =
                    soundPool?.play(soundId, 1f, 1f, 1, 0, 1f)
                cbStreamId?.invoke(streamId)
            }
        } catch (ex: Exception) {
        }
    }

    fun initSoundPool() {
        // Rebuilds the pool only if none exists, as after onDestroy has released it, then plays
        // the click.
        if (soundPool == null) {
            soundPool = SoundPool.Builder()
                .setMaxStreams(1)
                .build()
            soundId = soundPool?.load(context, R.raw.click_sound, 1)
        }
        playSound(soundId)
    }

    abstract fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VB

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onDestroy() {
        try {
            soundPool?.release()
            // Nulling the pool after release lets initSoundPool build a fresh one instead of using
            // a released one.
            soundPool = null
        } catch (ex: Exception) {
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        soundPool = SoundPool.Builder()
            .setMaxStreams(1)
            .build()
        soundId = soundPool?.load(context, R.raw.click_sound, 1)
        // The transparent background lets the layout's own shape show, and the window fills the
        // width while wrapping its content height.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        loadAds()
        setupViews()
        trackScreen()
    }

    abstract fun loadAds()

    abstract fun setupViews()

    abstract fun trackScreen()
}
