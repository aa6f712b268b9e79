/*
 * Wraps a MaterialAlertDialogBuilder dialog around a subclass's view binding and builds both
 * lazily. The first use of isShowing, show or dismiss creates the dialog. Creating it inflates the
 * binding, runs setupContent once, and lets configureBuilder adjust the builder.
 */
package com.alroren.entertainment.fartsounds.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Base dialog built with MaterialAlertDialogBuilder that handles view binding automatically
 */
abstract class BaseDialogMaterial<VB : ViewBinding>(
    context: Context,
) {
    /**
     * Inflated with the constructor's context on first access, so subclasses can touch binding
     * before the dialog exists.
     */
    val binding: VB by lazy { inflateBinding(LayoutInflater.from(context)) }

    val dialog: AlertDialog by lazy { createDialog() }

    /**
     * Inflate the binding for this dialog
     */
    abstract fun inflateBinding(inflater: LayoutInflater): VB

    /**
     * Setup the content of the dialog using the binding
     */
    abstract fun setupContent()

    /**
     * Create and configure the AlertDialog
     */
    open fun createDialog(): AlertDialog {
        val builder =
            MaterialAlertDialogBuilder(binding.root.context)
                .setView(binding.root)

        builder.setBackground(ColorDrawable(Color.TRANSPARENT))
        // Not cancelable, so back presses and outside taps do not dismiss it.
        builder.setCancelable(false)
        // setupContent runs before configureBuilder and create, so builder tweaks there see views
        // that are already wired.
        setupContent()

        // Allow subclasses to customize the builder before creating the dialog
        configureBuilder(builder)
        return builder.create()
    }

    /**
     * Override this method to customize the MaterialAlertDialogBuilder
     * Called before the dialog is created
     */
    open fun configureBuilder(builder: MaterialAlertDialogBuilder) {
        // Default implementation does nothing
    }

    val isShowing: Boolean
        get() = dialog.isShowing

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()
}
