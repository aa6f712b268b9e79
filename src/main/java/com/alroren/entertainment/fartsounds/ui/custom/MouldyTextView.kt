/*
 * A text view that loads a font from the app assets in each constructor and applies it as its
 * typeface.
 */
package com.alroren.entertainment.fartsounds.ui.custom

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class MouldyTextView : AppCompatTextView {
    constructor(context: Context?) : super(context!!, null) {
        applyFont()
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?
    ) : super(context!!, attrs) {
        applyFont()
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context!!, attrs, defStyleAttr) {
        applyFont()
    }

    /**
     * Called from the base-class constructors, so an override runs before the subclass's own
     * fields are initialized.
     */
    open fun applyFont() {
        val typeface: Typeface =
            Typeface.createFromAsset(context.assets, "fonts/mouldy_regular.ttf")
        setTypeface(typeface)
    }
}
