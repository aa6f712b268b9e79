/*
 * Tests PremiumActivity.launch as a gate that either answers at once or opens the purchase screen,
 * then tests that screen's purchase flow. setUp clears stored purchases and both premium flags and
 * builds a fresh host, because IAPController is one instance shared across tests. result records
 * the callback, so null means it has not been called yet.
 */
package com.alroren.entertainment.fartsounds.ui.activity

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alroren.entertainment.fartsounds.MyApplicationKT
import com.alroren.entertainment.fartsounds.ui.iap.IAPController
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.BillingStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit.MILLISECONDS

@RunWith(RobolectricTestRunner::class)
class PremiumActivityTest {
    private lateinit var host: FragmentActivity
    private var result: Boolean? = null
    private val iap = IAPController.instance()

    private fun idle(ms: Long) = ShadowLooper.idleMainLooper(ms, MILLISECONDS)
    private fun launch(percent: Int) = PremiumActivity.launch(host, true, percent) { result = it }

    @Before
    fun setUp() {
        BillingStandIn.clear()
        iap.premiumActive.set(false)
        MyApplicationKT.setPremium(false)
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Runs 1.5 s of looper time so the work posted while the host starts has finished before
        // each test.
        idle(1500)
    }

    @Test
    fun theGateOpensByPercentForAFreeUserAndNeverForAPremiumOne() {
        // At 0 percent a free user is refused at once with false, and nothing is started.
        launch(0)
        assertEquals(false, result)
        assertNull(shadowOf(host).nextStartedActivity)

        result = null
        // At 100 percent the screen opens and the callback waits, so result stays null.
        launch(100)
        assertNull(result)
        assertEquals(PremiumActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)

        // With premium set, the gate answers true without opening the screen, even at 100 percent.
        MyApplicationKT.setPremium(true)
        launch(100)
        assertEquals(true, result)
        assertNull(shadowOf(host).nextStartedActivity)
    }

    @Test
    fun theScreenShowsPricesBuysEachPlanUnpaidAndClosesWithFalse() {
        launch(100)
        // The screen is built from the intent the host started, so it begins with the same intent
        // launch sent.
        val screen = Robolectric.buildActivity(PremiumActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val activity = screen.get()
        fun view(id: Int) = activity.findViewById<View>(id)
        fun text(id: Int) = (view(id) as TextView).text.toString()
        // The text is also the failure message, so a wrong price shows what was actually
        // displayed.
        assertTrue(text(R.id.q), text(R.id.q).contains("$11.99"))
        assertTrue(text(R.id.p), text(R.id.p).contains("$3.99"))

        // The store has no products yet: the controller says so and connects again.
        val firstClient = iap.billingClient
        view(R.id.iap_continue).performClick()
        assertEquals(activity.getString(R.string.billing_not_ready), ShadowToast.getTextOfLatestToast())
        assertNotSame(firstClient, iap.billingClient)

        // The reconnect finds the monthly plan alone: only package 2 starts a flow, and it ends unpaid.
        BillingStandIn.addSubscriptionOffer(IAPController.SUBS_PRODUCT_ID, "month", null, 3_990_000, "USD")
        idle(1500)
        val codes = ArrayList<Int>()
        // Replaces the controller's client with one whose purchase listener records each response
        // code, so the flows below can be observed.
        iap.billingClient = BillingClient.newBuilder(activity).setListener { r, _ -> codes += r.responseCode }.build()
            .apply { startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {}
                override fun onBillingServiceDisconnected() {}
            }) }
        idle(0)
        view(R.id.iap_package_1).performClick()
        view(R.id.iap_continue).performClick()
        idle(0)
        // Package 1 started no flow, so no response code came back.
        assertEquals(emptyList<Int>(), codes)
        view(R.id.iap_package_2).performClick()
        view(R.id.iap_continue).performClick()
        idle(0)
        assertEquals(listOf(BillingResponseCode.USER_CANCELED), codes)
        assertEquals(false, MyApplicationKT.isPremium())

        // Three seconds of looper time pass before the close button is checked as visible.
        idle(3000)
        assertEquals(View.VISIBLE, view(R.id.iap_close).visibility)
        view(R.id.iap_close).performClick()
        assertTrue(activity.isFinishing)
        // Finishing alone does not call back; false arrives only when the activity is destroyed.
        assertNull(result)
        screen.pause().stop().destroy()
        assertEquals(false, result)
    }
}
