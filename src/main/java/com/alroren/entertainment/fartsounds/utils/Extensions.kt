/*
 * Extension helpers for views and images, covering press-scale feedback, click locking,
 * visibility, tooltips, dp conversion, Boolean chaining and Glide image loading. Touch scaling
 * goes through onScaleTouchEvent, and asset and named-image loading end in loadImage or
 * setImageResource.
 */
package com.alroren.entertainment.fartsounds.utils

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.TooltipCompat

import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

fun View.setSafeClickListener(onSafeClickListener: (View) -> Unit) {
    val safeClickListener = SafeClickListener { onSafeClickListener(it) }

    setOnClickListener(safeClickListener)
}

@SuppressLint("ClickableViewAccessibility")
fun View.setScaleTouchListener(value: Float = 0.90f, viewChild: View? = null) {
    setOnTouchListener { view, event ->
        onScaleTouchEvent(viewChild, value, this, view, event)
    }
}

fun onScaleTouchEvent(
    viewChild: View?,
    value: Float,
    viewCurrent: View,
    view: View,
    event: MotionEvent
): Boolean {
    // Shrinks on press and restores on release or cancel; ACTION_MOVE and any other action leave
    // the scale as it is.
    when (event.action) {
        MotionEvent.ACTION_DOWN -> {
            viewChild?.animateScale(value)
            viewCurrent.animateScale(value)
        }

        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
            viewChild?.resetScale()
            viewCurrent.resetScale()
        }
    }
    // Returning false leaves the event unconsumed, so normal click handling still runs alongside
    // the animation.
    return false
}

fun View.animateScale(value: Float = 0.95f) {
    animate().scaleX(value).scaleY(value).start()
}
fun View.resetScale() {
    animate().scaleX(1.0f).scaleY(1.0f).start()
}

fun View.disableClickTemporarily() {
    isClickable = false
    // Clicks come back 500 ms later through the view's message queue, whatever happened in
    // between.
    postDelayed({ isClickable = true }, 500)
}

fun View.enableClickView() {
    this.isClickable = true
}

fun View.setLocked(isLock: Boolean) {
    this.isEnabled = !isLock
    this.isClickable = !isLock
}


/**
 * A null context, resources or metrics makes density 1, so 8f stays 8f; at density 2.5, 8f becomes
 * 20f.
 */
fun Float.dpToPx(context: Context?) =  this * (context?.resources?.displayMetrics?.density ?: 1f)

/**
 * Returns the receiver unchanged so ifTrue and ifFalse can be chained on the same value.
 */
inline fun Boolean.ifTrue(block: () -> Unit): Boolean {
    if (this) block()
    return this
}

inline fun Boolean.ifFalse(block: () -> Unit): Boolean {
    if (!this) block()
    return this
}


fun ImageView.loadImage(context: Context, data: Any, requestOptions: RequestOptions = RequestOptions(), cbLoadDone: (() -> Unit)?) {
    Glide.with(context)
        .load(data)
        .skipMemoryCache(false)
        .apply(requestOptions)
        .into(this)
}

//region ------------------------------------------------- Image -------------------------------------------------
fun ImageView.loadImageAsset(context: Context?, path: String, requestOptions: RequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL),cbLoadDone: (() -> Unit)? = null) {
    // Prefixes the path with the asset URL so Glide reads from the app's assets; a null context
    // loads nothing.
    context?.also { loadImage(it, "file:///android_asset/$path",requestOptions, cbLoadDone) }
}

fun ImageView.setImageByName(context: Context?, name: String) {
    context?.also {
        val resId = ResUtils.getDrawableId(it, name)
        // A zero id counts as not found and shows R.drawable.e; if setImageResource throws, Glide
        // gets a second try with the same id.
        if (resId != 0) {
            try {
                setImageResource(resId)
            } catch (e: Exception) {
                try {
                    Glide.with(it).load(resId).into(this)
                } catch (e: Exception) {
                    // the image stays unchanged if it cannot be loaded
                }
            }

        } else setImageResource(R.drawable.e)
    }
}

/**
 * Nullable receiver, so calling on a null view does nothing.
 */
fun View?.setTooltip(text: String) {
    this?.let {
        TooltipCompat.setTooltipText(it, text)
    }
}

fun View.makeVisible() {
    visibility = View.VISIBLE
}

fun View.makeGone() {
    visibility = View.GONE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}
