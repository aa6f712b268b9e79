/*
 * Holds the premium screen's selection state: a tap on package 1 or 2 sets purchaseType, and every
 * change redraws the selected states and the button text through the subclass hooks. onViewCreated
 * wires the views, starts the countdown timer and registers with IAPController. onDestroyView
 * cancels the timer and unregisters, so the two must stay paired. A grant closes the host
 * activity, while a revoke only redraws.
 */
package com.alroren.entertainment.fartsounds.ui.iap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R

enum class TypePurchase { PACKAGE_1, PACKAGE_2 }

/**
 * Base of the premium screens: package 1 and 2 pick a plan, the continue button buys the picked
 * one, and the close button shows once the countdown ends.
 */
abstract class BaseIAPFrag<VB : ViewBinding> : Fragment(), IAPController.IAPCallback {

    lateinit var binding: VB
    /**
     * Not kept in saved instance state, so a recreated fragment starts on PACKAGE_1 again.
     */
    var purchaseType = TypePurchase.PACKAGE_1
    var timerView: TextView? = null
    var readyView: View? = null
    private var timer: BaseIAPFragTimer? = null

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB
    abstract fun onPurchasePackage1()
    abstract fun onPurchasePackage2()
    abstract fun updateButtonText()
    abstract fun logScreen()

    open fun updateTexts() {
        // A layout without one of the package views gives null here, and the ?. then skips it
        // rather than crashing.
        binding.root.findViewById<View>(R.id.iap_package_1)?.isSelected = purchaseType == TypePurchase.PACKAGE_1
        binding.root.findViewById<View>(R.id.iap_package_2)?.isSelected = purchaseType == TypePurchase.PACKAGE_2
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        timerView = view.findViewById(R.id.iap_timer)
        readyView = view.findViewById(R.id.iap_close)
        view.findViewById<View>(R.id.iap_package_1)?.setOnClickListener { select(TypePurchase.PACKAGE_1) }
        view.findViewById<View>(R.id.iap_package_2)?.setOnClickListener { select(TypePurchase.PACKAGE_2) }
        view.findViewById<View>(R.id.iap_continue)?.setOnClickListener { purchase() }
        readyView?.setOnClickListener { close() }
        // Started with COUNTDOWN_MILLIS (3000 ms) on every view creation. The previous view's
        // timer was already cancelled in onDestroyView, so only one counts down at a time.
        timer = BaseIAPFragTimer(this, COUNTDOWN_MILLIS).also { it.start() }
        IAPController.instance().addCallback(this)
        updateTexts()
        updateButtonText()
        // Called on each view creation, so a recreated view logs the screen again.
        logScreen()
    }

    override fun onDestroyView() {
        timer?.cancel()
        IAPController.instance().removeCallback(this)
        super.onDestroyView()
    }

    private fun select(type: TypePurchase) {
        purchaseType = type
        updateTexts()
        updateButtonText()
    }

    private fun purchase() {
        when (purchaseType) {
            TypePurchase.PACKAGE_1 -> onPurchasePackage1()
            TypePurchase.PACKAGE_2 -> onPurchasePackage2()
        }
    }

    fun close() {
        // Does nothing once the fragment is detached, because activity is then null.
        activity?.finish()
    }

    override fun onGranted() {
        close()
    }

    override fun onRevoked() {
        updateTexts()
    }

    companion object {
        const val COUNTDOWN_MILLIS = 3000L
    }
}
