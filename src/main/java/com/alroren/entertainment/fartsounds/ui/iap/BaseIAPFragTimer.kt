/*
 * Counts down on a fragment's timer view, showing the whole seconds left on each 990 ms tick, then
 * hides the timer and shows the ready view once finished.
 */
package com.alroren.entertainment.fartsounds.ui.iap

import android.os.CountDownTimer
import android.view.View
import java.util.Locale

class BaseIAPFragTimer(private val frag: BaseIAPFrag<*>, millisInFuture: Long) :
    CountDownTimer(millisInFuture, 990) {

    override fun onFinish() {
        if (frag.isAdded) {
            frag.timerView?.visibility = View.GONE
            frag.readyView?.visibility = View.VISIBLE
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        if (frag.isAdded) {
            frag.timerView?.apply {
                // Integer division truncates, so 4500 ms left shows 4.
                text = String.format(Locale.ENGLISH, "%d", millisUntilFinished / 1000)
            }
        }
    }
}
