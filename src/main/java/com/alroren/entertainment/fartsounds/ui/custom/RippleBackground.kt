/*
 * Shows pulsing circles on a constraint layout. init turns XML attributes into one shared Paint, a
 * number of centered circle children, and one AnimatorSet that grows and fades each circle in a
 * staggered endless loop. startAnimation and stopAnimation start or end that set and show or hide
 * the children, guarded by the running flag. RippleView reads the outer paint and strokeWidth when
 * it draws.
 */
package com.alroren.entertainment.fartsounds.ui.custom

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R
import kotlin.math.min

class RippleBackground : ConstraintLayout {
    companion object {
        const val DEFAULT_RIPPLE_AMOUNT = 3
        const val DEFAULT_DURATION = 3000
        const val DEFAULT_SCALE = 2.8f
        const val DEFAULT_TYPE = 0
    }

    private var rippleColor = 0
    private var strokeWidth = 0f
    private var rippleRadius = 0f
    private var animatorSet: AnimatorSet? = null
    private var animators: ArrayList<Animator?>? = null
    private val rippleViews = ArrayList<RippleView>()
    private var duration = 0
    private var repeatCount = 0
    private var delay = 0
    private var layoutParams: LayoutParams? = null
    private var scale = 0f
    private var style = 0
    private var paint: Paint? = null
    private var running = false


    /**
     * Does not call init, so no ripples, paint or animators exist, and startAnimation then only
     * sets the running flag.
     */
    constructor(context: Context?) : super(context!!) {}
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        init(context, attrs)
    }


    fun init(context: Context, attrs: AttributeSet?) {
        // Skips all setup in the layout editor preview, leaving the view empty there.
        if (isInEditMode) return
        require(attrs != null) { "Attributes should be provided to this view," }

        val args: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.RippleBackground)
        rippleColor = args.getColor(
            R.styleable.RippleBackground_rb_color, resources
                .getColor(R.color.ripple_color)
        )
        strokeWidth =
            args.getDimension(
                R.styleable.RippleBackground_rb_strokeWidth,
                resources.getDimension(R.dimen.ripple_stroke_width)
            )
        rippleRadius = args.getDimension(
            R.styleable.RippleBackground_rb_radius,
            resources.getDimension(R.dimen.ripple_radius)
        )
        duration = args.getInt(R.styleable.RippleBackground_rb_duration, DEFAULT_DURATION)
        repeatCount = args.getInt(R.styleable.RippleBackground_rb_rippleAmount, DEFAULT_RIPPLE_AMOUNT)
        scale = args.getFloat(R.styleable.RippleBackground_rb_scale, DEFAULT_SCALE)
        style = args.getInt(R.styleable.RippleBackground_rb_type, DEFAULT_TYPE)

        args.recycle()
        // This is the stagger between ripples: with the defaults, 3000 / 3 gives 1000 ms, so the
        // ripples start at 0, 1000 and 2000 ms.
        delay = duration / repeatCount

        paint = Paint()
        paint!!.isAntiAlias = true

        // Type 0 means filled circles; zeroing strokeWidth keeps it out of both the child size
        // below and the drawn radius.
        if (style == 0) {
            strokeWidth = 0f
            paint!!.style = Paint.Style.FILL
        } else paint!!.style = Paint.Style.STROKE
        paint!!.color = rippleColor

        // Each child is a square with side 2 × (radius + stroke); for example, radius 64 px and
        // stroke 2 px give 132 px.
        var params: LayoutParams = LayoutParams(
            (2 *
                    (rippleRadius + strokeWidth)).toInt(), (2 * (rippleRadius + strokeWidth)).toInt()
        )
        layoutParams = params
        this.id = R.id.ripple_background
        // Constraining to all four parent edges centers every ripple child on this layout.
        params.topToTop = LayoutParams.PARENT_ID
        params.startToStart = LayoutParams.PARENT_ID
        params.endToEnd = LayoutParams.PARENT_ID
        params.bottomToBottom = LayoutParams.PARENT_ID

        animatorSet = AnimatorSet()
        animatorSet!!.interpolator = AccelerateDecelerateInterpolator()

        animators = ArrayList<Animator?>()
        // For each ripple, scaleX and scaleY go from 1 to scale and alpha goes from 1 to 0, all
        // with the same duration and start delay, repeating forever from the start.
        for (i in 0 until repeatCount) {
            val rippleView = RippleView(this.context)
            this.addView(rippleView, layoutParams)
            rippleViews.add(rippleView)
            var scaleXAnimator: ObjectAnimator =
                ObjectAnimator.ofFloat(rippleView, "ScaleX", 1.0f, scale)
            scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE)
            scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART)
            scaleXAnimator.setStartDelay((i * delay).toLong())
            scaleXAnimator.setDuration(duration.toLong())
            animators!!.add(scaleXAnimator)

            var scaleYAnimator: ObjectAnimator =
                ObjectAnimator.ofFloat(rippleView, "ScaleY", 1.0f, scale)
            scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE)
            scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART)
            scaleYAnimator.setStartDelay((i * delay).toLong())
            scaleYAnimator.setDuration(duration.toLong())
            animators!!.add(scaleYAnimator)

            var alphaAnimator: ObjectAnimator =
                ObjectAnimator.ofFloat(rippleView, "Alpha", 1.0f, 0f)
            alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE)
            alphaAnimator.setRepeatMode(ObjectAnimator.RESTART)
            alphaAnimator.setStartDelay((i * delay).toLong())
            alphaAnimator.setDuration(duration.toLong())
            animators!!.add(alphaAnimator)
        }
        // Every animator runs in one set, so the set's accelerate-decelerate interpolator applies
        // to each of them, and start or end acts on all at once.
        animatorSet!!.playTogether(animators)
    }

    val isRunning: Boolean
        get() = running

    fun startAnimation() {
        // Guarded by running, so repeated calls do not restart the set; the children are made
        // visible first because they are created invisible.
        if (!running) {
            for (rippleView in rippleViews) rippleView.visibility = VISIBLE
            if (animatorSet != null) animatorSet!!.start()
            running = true
        }
    }

    fun stopAnimation() {
        if (running) {
            // Ends the whole set, then hides the children until the next start.
            if (animatorSet != null) animatorSet!!.end()
            running = false
            for (rippleView in rippleViews) {
                rippleView.visibility = INVISIBLE
            }
        }
    }

    fun clearRipples() {
        // After this, start and stop have no children left to show or hide.
        rippleViews.clear()
        removeAllViews()
    }

    /**
     * Custom view to build circle with given params
     */
    inner class RippleView(context: Context?) :
        View(context) {
        /**
         * Draws a circle centered at (r, r), where r is half the shorter side, with radius r −
         * strokeWidth so a stroke stays inside the view; a 132 px child with a 2 px stroke gives r
         * = 66 and a 64 px circle.
         */
        public override fun onDraw(canvas: Canvas) {
            val radius: Int = (min(width.toDouble(), height.toDouble()) / 2).toInt()
            canvas.drawCircle(
                radius.toFloat(),
                radius.toFloat(), (radius - strokeWidth), paint!!
            )
        }

        init {
            // Stays hidden until startAnimation makes it visible.
            visibility = INVISIBLE
        }
    }
}
