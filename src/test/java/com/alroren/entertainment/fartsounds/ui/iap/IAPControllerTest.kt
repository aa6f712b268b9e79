package com.alroren.entertainment.fartsounds.ui.iap

import android.view.View
import com.alroren.entertainment.fartsounds.MyApplicationKT
import com.alroren.entertainment.fartsounds.ui.activity.MainActivity
import com.alroren.entertainment.fartsounds.ui.fragment.MainFragment
import com.alroren.entertainment.fartsounds.viewmodel.MainViewModel
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingStandIn
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import androidx.lifecycle.ViewModelProvider
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit.SECONDS

/** The purchases the app finds at start: the store stand-in holds only what a test puts there. */
@RunWith(RobolectricTestRunner::class)
class IAPControllerTest {

    @Before
    fun setUp() {
        BillingStandIn.clear()
        IAPController.instance().premiumActive.set(false)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("show_get_started" to false))
    }

    /** Starts the app as a person opens it, past the splash to the main screen. */
    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(8, SECONDS)
        return activity
    }

    private fun adsShown(activity: MainActivity): Int {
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
        MyApplicationKT.setPremium(true)
        val activity = start()
        assertEquals(false, MyApplicationKT.isPremium())
        assertEquals(false, ViewModelProvider(activity)[MainViewModel::class.java].premiumStatus.value)
        assertEquals(View.VISIBLE, adsShown(activity))
    }
}
