/*
 * Holds the helpers the app's Robolectric tests share. launchApp sets remote defaults, builds
 * MainActivity and keeps its controller in launched. waitMs advances the main looper so delayed
 * work runs, and texts collects what a screen shows.
 */
package com.alroren.entertainment.fartsounds

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alroren.entertainment.fartsounds.ui.activity.MainActivity
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/** The controller of the activity that launchApp opened last, to pause and resume it. */
lateinit var launched: ActivityController<MainActivity>

/** Opens the app with these remote values and waits past the splash, as MainActivityTest does. */
fun launchApp(remote: Map<String, Any>): MainActivity {
    // The defaults are set before the activity is built, so the values are in place while it
    // starts.
    FirebaseRemoteConfig.getInstance().setDefaultsAsync(remote)
    launched = Robolectric.buildActivity(MainActivity::class.java).setup()
    return launched.get().also { waitMs(6000) }
}

fun waitMs(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

fun MainActivity.screen() = supportFragmentManager.findFragmentById(R.id.F0)

/** The visible texts under [view], in layout order. */
fun texts(view: View): List<String> = when {
    // isShown is false when the view or any of its ancestors is hidden, so a hidden group drops
    // its whole subtree.
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
