/*
 * launch either answers at once or parks the caller's callback in IAPCallbackSingleton and then
 * starts this activity. onDestroy releases the parked callbacks only when isFinishing. A rotation
 * destroys the activity without finishing it, so they keep waiting for the recreated screen.
 */
package com.alroren.entertainment.fartsounds.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.alroren.entertainment.fartsounds.MyApplicationKT
import com.alroren.entertainment.fartsounds.ui.iap.IAPCallbackSingleton
import com.alroren.entertainment.fartsounds.ui.iap.IAPV2Fragment
import kotlin.random.Random

/**
 * Hosts the premium screen. The launcher's callback is carried by IAPCallbackSingleton and hears
 * whether the user is premium once this screen finishes.
 */
class PremiumActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, IAPV2Fragment())
                .commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) IAPCallbackSingleton.getInstance().invokeCallbacks()
    }

    companion object {
        /**
         * Opens the premium screen for a free user with probability percent/100; otherwise, or
         * for a premium user, cb hears the premium state at once. No screen reads isAdCloseRequired.
         */
        fun launch(
            activity: FragmentActivity?,
            isAdCloseRequired: Boolean,
            percent: Int,
            cb: ((Boolean) -> Unit)? = null
        ) {
            // With percent 30, Random.nextInt(100) gives 0 to 99, so 0 to 29 open the screen and
            // 30 to 99 skip it. Percent 0 never opens it, and 100 or more always does.
            if (activity == null || MyApplicationKT.isPremium() || Random.nextInt(100) >= percent) {
                cb?.invoke(MyApplicationKT.isPremium())
                return
            }
            // The wrapper reads the premium state when the callbacks fire after the screen closes,
            // not now, so a purchase made on the screen is reported. A null cb is stored as null.
            IAPCallbackSingleton.getInstance().setCallback(cb?.let { { it(MyApplicationKT.isPremium()) } })
            activity.startActivity(Intent(activity, PremiumActivity::class.java))
        }
    }
}
