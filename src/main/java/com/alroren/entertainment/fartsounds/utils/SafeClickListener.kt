/*
 * Click listener that calls disableClickTemporarily on the view before running the wrapped
 * handler.
 */
package com.alroren.entertainment.fartsounds.utils

import android.view.View

class SafeClickListener(val onSafeClickListener: (View) -> Unit) :
    View.OnClickListener {
    override fun onClick(v: View) {
        v.disableClickTemporarily()
        onSafeClickListener(v)
    }
}
