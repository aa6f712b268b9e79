/*
 * Shows a two-package purchase screen whose offers and labels switch on the controller's
 * year2OfferAvailable flag. With the offer, package 1 starts the yearly free trial and package 2
 * the yearly first-month sale. Without it, they buy the plain yearly and monthly plans. The
 * purchase handlers, updateTexts and updateButtonText each read the flag on their own. Labels
 * therefore match the purchase only while the flag stays unchanged between drawing and tapping.
 */
package com.alroren.entertainment.fartsounds.ui.iap

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alroren.core.utils.FirebaseHelper
import com.alroren.entertainment.fartsounds.utils.makeGone
import com.alroren.entertainment.fartsounds.utils.makeVisible
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.databinding.FragmentIap2Binding

class IAPV2Fragment : BaseIAPFrag<FragmentIap2Binding>(), IAPController.IAPCallback {
    override fun onPurchasePackage1() {
        activity?.apply {
            val iapController = IAPController.instance()

            // The flag is read at tap time, not taken from what updateTexts drew.
            if (iapController.year2OfferAvailable.get()) {
                iapController.buyYearV2FreeTrial(this)
            } else {
                iapController.buyYearV2(this)
            }
        }
    }

    override fun onPurchasePackage2() {
        activity?.apply {
            val iapController = IAPController.instance()
            if (iapController.year2OfferAvailable.get()) {
                iapController.buyYearV2FirstMonthSale(this)
            } else {
                iapController.buyMonthly(this)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun updateTexts() {
        super.updateTexts()
        val iapController = IAPController.instance()

        // The offer branch shows j and e and hides r, and the other branch reverses those. Only
        // the non-offer branch touches k, making it visible. The offer branch leaves k as it was.
        if (iapController.year2OfferAvailable.get()) {
            binding.n.text = context?.getString(R.string.h1)
            binding.u.text = context?.getString(R.string.L)
            binding.q.text =
                context?.getString(R.string.f1) + " " + iapController.getYearV2Price() + "/" + context?.getString(
                    R.string.w1
                )

            binding.m.text = context?.getString(R.string.a1)
            // In the offer case the second package shows the sale price alone. The full yearly
            // price follows it in s.
            binding.p.text = iapController.getYearV2FirstMonthSalePrice()
            binding.s.text =
                context?.getString(R.string.f1) + " " + iapController.getYearV2Price() + "/" + context?.getString(
                    R.string.w1
                )
            binding.j.makeVisible()
            binding.r.makeGone()
            binding.e.makeVisible()
        } else {
            binding.k.makeVisible()
            binding.j.makeGone()
            binding.r.makeVisible()

            binding.n.text = context?.getString(R.string.v)
            // The yearly plan's per-month price fills u here, not the yearly total, which goes
            // into q.
            binding.u.text = iapController.getYearV2MonthlyPrice() + "/" + context?.getString(R.string.j0)
            binding.q.text =
                context?.getString(R.string.l1) + ": " + iapController.getYearV2Price() + "/" + context?.getString(
                    R.string.w1
                )
            // Turns off all-caps on u so the price text keeps its own case.
            binding.u.setAllCaps(false)
            binding.e.makeGone()

            //  MONTHLY
            binding.m.text =  context?.getString(R.string.g0)
            binding.p.text =
                iapController.getMonthlyPrice() + "/" + context?.getString(
                    R.string.j0
                )
            binding.s.text = context?.getString(R.string.m0)
        }
    }

    override fun updateButtonText() {
        // Package 2 always gets b1. Package 1 gets m1 only while the offer flag is set.
        when (purchaseType) {
            TypePurchase.PACKAGE_1 -> {
                if (IAPController.instance().year2OfferAvailable.get()) {
                    binding.d.text = getString(R.string.m1)
                } else {
                    binding.d.text = getString(R.string.b1)
                }


            }

            TypePurchase.PACKAGE_2 -> {
                binding.d.text = getString(R.string.b1)
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentIap2Binding {
        // The binding is inflated without attaching to the container, which is left to the
        // fragment machinery.
        return FragmentIap2Binding.inflate(inflater, container, false)
    }

    override fun logScreen() {
        FirebaseHelper.logFirebaseEvent("frag_iap_v2")
    }
}
