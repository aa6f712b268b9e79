/*
 * Shared helpers for the fragment tests. launchMain empties the in-memory favourites, starts the
 * app with the premium and click gates at 0 percent, waits for the hot-trend list and clicks past
 * get-started. tap and titles work on RecyclerView rows by adapter position. Both row helpers need
 * a view holder for the row, so a row that is not laid out makes them fail on the !!.
 */
package com.alroren.entertainment.fartsounds.ui.fragment

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alroren.entertainment.fartsounds.launchApp
import com.alroren.entertainment.fartsounds.screen
import com.alroren.entertainment.fartsounds.ui.activity.MainActivity
import com.alroren.entertainment.fartsounds.utils.FartDataSingleTon
import com.alroren.entertainment.fartsounds.waitMs
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R

// Test plumbing: the app launched past the splash and get-started to its category grid, with no
// favourites and the premium gates of a tap at 0 percent.

fun launchMain(): MainActivity {
    (FartDataSingleTon.getInstance().getListFavorite() as MutableList).clear()
    val activity = launchApp(mapOf("percent_show_click_main" to 0, "percent_show_click_item" to 0, "percent_show_iap" to 0))
    // The categories, then the hot-trend list, load off the main thread.
    repeat(500) { if (FartDataSingleTon.getInstance().topTrendList.isEmpty()) { waitMs(10); Thread.sleep(10) } }
    (activity.screen() as GetStartFragment).binding.tvGetStart.performClick()
    // Gives the get-started screen time to close and the grid time to open before a test reads it.
    waitMs(1000)
    return activity
}

/** Taps the row at [position] as a person does, and lets the next screen open. */
fun RecyclerView.tap(position: Int) {
    Thread.sleep(500) // past the app's tap debounce, which runs on the wall clock
    // Throws a null-pointer error when the row at that position has no view holder.
    findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    waitMs(1000)
}

/** Each row's title in adapter order, "ad" for a native-ad row. */
fun RecyclerView.titles() = (0 until adapter!!.itemCount).map {
    findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView?>(R.id.title)?.text?.toString() ?: "ad"
}
