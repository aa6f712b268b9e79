/*
 * Looks up a drawable id by name in the app's own package, giving 0 for a null context, a null or
 * empty name, or a failed lookup.
 */
package com.alroren.entertainment.fartsounds.utils

import android.annotation.SuppressLint
import android.content.Context

object ResUtils {

    fun getDrawableId(context: Context?, name: String?): Int {
        if (context == null || name == null || name.isEmpty()) return 0
        return getResourceId(context, name, "drawable")
    }

    @SuppressLint("DiscouragedApi")
    private fun getResourceId(context: Context, name: String, defType: String): Int {
        try {
            // getIdentifier also returns 0 when no resource has that name.
            return context.resources.getIdentifier(name, defType, context.packageName)
        } catch (_: Exception) {
            return 0
        }
    }
}
