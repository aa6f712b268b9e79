/*
 * Shows a purchase screen whose first package buys the yearly plan and whose second buys the
 * monthly plan, both through the shared IAPController instance. Each purchase is given the hosting
 * activity. Text setup fills the price labels from the controller. It picks which labels to fill
 * from the subscriptionAvailable flag, then starts an animation on one view.
 */
package com.alroren.entertainment.fartsounds.ui.iap

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.text.HtmlCompat
import com.alroren.core.utils.FirebaseHelper
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.databinding.FragmentIapV1Binding

// primary button is yearly , second button is montly
class IAPV1Fragment : BaseIAPFrag<FragmentIapV1Binding>() {
    /**
     * Does nothing while no activity is attached, since the purchase call is given the activity.
     */
    override fun onPurchasePackage1() {
        activity?.apply {
            IAPController.instance().buyYearV1(this)
        }
    }

    override fun onPurchasePackage2() {
        activity?.apply {
            IAPController.instance().buyMonthly(this)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun updateTexts() {
        super.updateTexts()
        // Builds HTML so the second string renders in fixed red right after the first one.
        binding.b.text = HtmlCompat.fromHtml(
            context?.getString(R.string.Z0) + " <font color='#E53841'>" + getString(R.string.D0) + "</font>",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        binding.m.text =
            IAPController.instance().getMonthlyPrice() + "/" + getString(R.string.j0)

        if (IAPController.instance().subscriptionAvailable.get()) {
            // Puts the yearly price in place of the literal "000" in the string resource.
            binding.g.text = getString(R.string.g1).replace("000",
                IAPController.instance().getYearV1Price())
            binding.h.text = getString(R.string.c1)


        } else {
            binding.h.text = getString(R.string.k0)
            // The tilde prefixes the yearly plan's price per month, such as "~ price/unit".
            binding.l.text =
                "~ " + IAPController.instance().getYearV1MonthlyPrice() + "/" + getString(R.string.j0)
            binding.g.text = getString(R.string.p).replace("000",
                IAPController.instance().getYearV1Price())
        }
        binding.e.startAnimation(
            AnimationUtils.loadAnimation(
                context, R.anim.d
            )
        )
    }

    /**
     * Left empty, so this screen never changes its button text on package selection.
     */
    override fun updateButtonText() {

    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentIapV1Binding {
        return FragmentIapV1Binding.inflate(inflater, container, false)
    }

    override fun logScreen() {
        FirebaseHelper.logFirebaseEvent("frag_iap_v1")
    }
}
