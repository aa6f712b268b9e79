/*
 * Drives the launched app through its category grid, a category's sound list and the player, and
 * checks each screen against the bundled fart_data.json asset and the remote hot-trend ids. Each
 * test gets a fresh MainActivity from launchMain, and the fields initialise in declaration order,
 * so the activity exists before its assets are read. The tap and titles helpers do the clicking
 * and reading. select reads the current screen again on every call, because each tap replaces the
 * screen.
 */
package com.alroren.entertainment.fartsounds.ui.fragment

import android.view.View
import android.widget.TextView
import com.alroren.core.utils.RemoteConfigHelper
import com.alroren.entertainment.fartsounds.ext.getHotTrendSound
import com.alroren.entertainment.fartsounds.screen
import com.alroren.entertainment.fartsounds.ui.activity.MainActivity
import com.alroren.entertainment.fartsounds.waitMs
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A tall screen, so every row of a list is laid out.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class BrowseTest {
    private val activity: MainActivity = launchMain()
    /**
     * Categories sorted by their rank field, which is the order the grid must show them in. The
     * asset is parsed here, apart from the app's own loader.
     */
    private val categories = JSONArray(activity.assets.open("fart_data.json").reader().readText())
        .let { a -> (0 until a.length()).map { a.getJSONObject(it) } }.sortedBy { it.getInt("rank") }

    /**
     * A category's sounds in file order, read from its data array.
     */
    private fun JSONObject.sounds() = getJSONArray("data").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }

    private fun select() = activity.screen() as SelectFragment

    @Test
    fun gridOpensACategoryWhoseSoundOpensThePlayer() {
        val grid = (activity.screen() as MainFragment).binding.recyclerView
        val names = categories.map { it.getString("name") }
        // The grid puts a native-ad row after the third category. With names A, B, C, D the
        // expected titles are A, B, C, ad, D, so every later position is shifted by one.
        assertEquals(names.take(3) + "ad" + names.drop(3), grid.titles())
        // Position 3 is that ad row, and it must fill the grid's width inside its padding.
        assertEquals(grid.width - grid.paddingLeft - grid.paddingRight, grid.findViewHolderForAdapterPosition(3)!!.itemView.width)

        // Position 1 is still categories[1], since only positions from 3 on are shifted by the ad
        // row.
        grid.tap(1)
        val category = categories[1]
        assertEquals(category.getString("name"), select().binding.toolbarBinding.titleView.text)
        assertEquals(category.sounds().map { it.getString("name") }, select().binding.list.titles())

        select().binding.list.tap(2)
        val player = activity.screen() as PlayerFragment
        assertEquals(category.sounds()[2].getString("name"), player.binding.toolbarBinding.titleView.text)
    }

    @Test
    fun hotTrendListsTheRemoteSoundsInOrderRanked() {
        (activity.screen() as MainFragment).binding.recyclerView.tap(0)
        // Every sound of every category, keyed by id, so the remote ids can be turned into names.
        val byId = categories.flatMap { it.sounds() }.associateBy { it.getString("id") }
        val remote = JSONArray(RemoteConfigHelper.getHotTrendSound()).let { a -> (0 until a.length()).map { a.getString(it) } }
        // Remote ids with no matching sound are dropped, and the rest keep their remote order.
        val names = remote.mapNotNull { byId[it]?.getString("name") }
        assertEquals(activity.getString(R.string.a0), select().binding.toolbarBinding.titleView.text)
        assertEquals(names, select().binding.list.titles())
        // Each row's rank label. With three sounds the expected labels are 01, 02, 03, zero-padded
        // to two digits.
        val ranks = (0 until names.size).map {
            select().binding.list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_new).text
        }
        assertEquals(names.indices.map { "%02d".format(it + 1) }, ranks)
    }

    @Test
    fun favouritesButtonShowsTheEmptyState() {
        (activity.screen() as MainFragment).binding.recyclerView.tap(1)
        select().binding.toolbarBinding.fourthIconView.performClick()
        waitMs(1000)
        assertEquals(activity.getString(R.string.I), select().binding.toolbarBinding.titleView.text)
        // launchMain emptied the favourites, so the list has no rows and the empty-state view
        // shows.
        assertEquals(View.VISIBLE, select().binding.llEmpty.visibility)
        assertEquals(0, select().binding.list.adapter!!.itemCount)
    }
}
