/*
 * Checks that the remote-config getters called on RemoteConfigHelper return fixed fallbacks when
 * the shared FirebaseRemoteConfig holds nothing, and return the config's own values once defaults
 * are set on it.
 */
package com.alroren.core.utils

import com.alroren.entertainment.fartsounds.ext.getAdInterval
import com.alroren.entertainment.fartsounds.ext.getHotTrendSound
import com.alroren.entertainment.fartsounds.ext.getPercentShowIap
import com.alroren.entertainment.fartsounds.ext.isShowGetStarted
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteConfigHelperTest {
    private val config = FirebaseRemoteConfig.getInstance()

    @After
    fun tearDown() {
        // FirebaseRemoteConfig.getInstance is shared by every test in the process, so the values
        // set here are cleared and later tests still read the fallbacks.
        config.setDefaultsAsync(emptyMap())
    }

    @Test
    fun aValueSetInRemoteConfigWinsOverTheCallersDefault() {
        // The values are cleared here too, so the fallback checks below do not depend on the order
        // the tests run in.
        config.setDefaultsAsync(emptyMap())
        assertTrue(RemoteConfigHelper.isShowGetStarted())
        assertEquals(40, RemoteConfigHelper.getPercentShowIap())
        assertEquals(20_000L, RemoteConfigHelper.getAdInterval())

        config.setDefaultsAsync(
            mapOf("show_get_started" to false, "percent_show_iap" to 75, "ad_interval" to 5_000L, "hot_trend_sound" to "[\"cat\"]")
        )
        assertFalse(RemoteConfigHelper.isShowGetStarted())
        assertEquals(75, RemoteConfigHelper.getPercentShowIap())
        assertEquals(5_000L, RemoteConfigHelper.getAdInterval())
        assertEquals("[\"cat\"]", RemoteConfigHelper.getHotTrendSound())
    }
}
