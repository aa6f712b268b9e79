/*
 * Checks that declined consent still sends third-party sharing as enabled, with EEA set to 1 and
 * both ad personalisation and ad user data set to 0, all in one tracked entry.
 */
package com.alroren.core.utils

import com.adjust.sdk.Adjust
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdjustHelperTest {

    @Test
    fun aDeclinedConsentKeepsTheUserInTheEeaWithPersonalisationOff() {
        Adjust.tracked.clear()
        AdjustHelper.applyThirdPartySharing(false)
        assertEquals(
            listOf("third_party_sharing enabled=true [google_dma:eea=1, google_dma:ad_personalization=0, google_dma:ad_user_data=0]"),
            Adjust.tracked
        )
    }
}
