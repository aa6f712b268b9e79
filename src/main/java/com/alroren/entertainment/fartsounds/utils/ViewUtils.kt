/*
 * Builds the grid for FartAdapter: an ad row spans the whole width, and any other item takes a
 * third of it. With gridSpan 6, a sound takes 2 spans and three fit a row. With a span not
 * divisible by 3, such as 4, integer division gives 1 and four fit a row.
 */
package com.alroren.entertainment.fartsounds.utils

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alroren.entertainment.fartsounds.common.AppConfig
import com.alroren.entertainment.fartsounds.ui.adapter.FartAdapter

object ViewUtils {
    /**
     * Three items a row on a grid of AppConfig.gridSpan; an ad row takes the full width.
     */
    fun createLayoutManager(context: Context, adapter: FartAdapter): RecyclerView.LayoutManager {
        val layoutManager = GridLayoutManager(context, AppConfig.gridSpan)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                if (adapter.getItemViewType(position) == FartAdapter.VIEW_TYPE_AD) AppConfig.gridSpan else AppConfig.gridSpan / 3
        }
        return layoutManager
    }
}
