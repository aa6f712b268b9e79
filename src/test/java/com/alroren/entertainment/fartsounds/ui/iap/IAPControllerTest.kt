/*
 * Checks how the start-up purchase check sets premium. A subscription in BillingStandIn turns
 * premium on and hides the main screen's ad layout, and an empty store turns a stored premium flag
 * off and shows the ad. setUp clears BillingStandIn and resets IAPController's premiumActive flag,
 * because both outlive a single test. start waits 2000 ms after launch, so the query's result
 * reaches MyApplicationKT, MainViewModel and the main fragment before the assertions run.
 */
package com.alroren.entertainment.fartsounds.ui.iap

import android.view.View
import com.alroren.entertainment.fartsounds.MyApplicationKT
import com.alroren.entertainment.fartsounds.launchApp
import com.alroren.entertainment.fartsounds.waitMs
import com.alroren.entertainment.fartsounds.ui.activity.MainActivity
import com.alroren.entertainment.fartsounds.ui.fragment.MainFragment
import com.alroren.entertainment.fartsounds.viewmodel.MainViewModel
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingStandIn
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import androidx.lifecycle.ViewModelProvider
import org.robolectric.RobolectricTestRunner

/** The purchases the app finds at start: the store stand-in holds only what a test puts there. */
@RunWith(RobolectricTestRunner::class)
class IAPControllerTest {

    @Before
    fun setUp() {
        BillingStandIn.clear()
        IAPController.instance().premiumActive.set(false)
    }

    /** Starts the app as a person opens it, past the splash to the main screen. */
    private fun start(): MainActivity = launchApp(mapOf("show_get_started" to false)).also { waitMs(2000) }

    private fun adsShown(activity: MainActivity): Int {
        // The main fragment is found by the container id F0 rather than through the current
        // screen.
        val main = activity.supportFragmentManager.findFragmentById(R.id.F0) as MainFragment
        return main.binding.adLayout.root.visibility
    }

    @Test
    fun aPurchaseInTheStoreGrantsPremiumAtStartAndTheMainScreenHidesItsAd() {
        BillingStandIn.addPurchase(BillingClient.ProductType.SUBS, IAPController.SUBS_PRODUCT_ID)
        val activity = start()
        assertEquals(true, MyApplicationKT.isPremium())
        assertEquals(true, ViewModelProvider(activity)[MainViewModel::class.java].premiumStatus.value)
        assertEquals(View.GONE, adsShown(activity))
    }

    @Test
    fun withNoPurchasePremiumIsRevokedAtStart() {
        // Premium is set on before launch, so the test can see start-up clear it.
        MyApplicationKT.setPremium(true)
        val activity = start()
        assertEquals(false, MyApplicationKT.isPremium())
        assertEquals(false, ViewModelProvider(activity)[MainViewModel::class.java].premiumStatus.value)
        assertEquals(View.VISIBLE, adsShown(activity))
    }
}
