/*
 * Shows a short toast from a string resource or from plain text, and does nothing when the context
 * is null.
 */
package com.alroren.entertainment.fartsounds.utils

import android.content.Context
import android.widget.Toast

object ToastUtils {

    fun showToast(context: Context?, messageResID: Int) {
        if (context == null) {
            return
        }
        Toast.makeText(context, messageResID, Toast.LENGTH_SHORT).show()
    }

    fun showToastText(context: Context?, message: String) {
        if (context == null) {
            return
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
