/*
 * Checks when HandleRate.checkAndShowRate runs its callback, against the preferences
 * SharePreferencesUtils keeps in Robolectric's application. shows() turns one check into a
 * Boolean. remindedDaysAgo() stores a reminder type with a show time set that many days back, so
 * each case is tried just short of its wait and at its full wait.
 */
package com.alroren.entertainment.fartsounds.utils

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HandleRateTest {
    /**
     * Milliseconds in a day: 24 × 60 × 60 × 1000.
     */
    private val day = 86_400_000L

    @Before
    fun setUp() {
        SharePreferencesUtils.init(RuntimeEnvironment.getApplication())
    }

    private fun shows(): Boolean {
        var shown = false
        HandleRate.checkAndShowRate { shown = true }
        return shown
    }

    private fun remindedDaysAgo(type: String, days: Double) {
        SharePreferencesUtils.setTypeRemindRate(type)
        // For days = 2.9 the time is set 250,560,000 ms before now.
        SharePreferencesUtils.setTimeShowRate(System.currentTimeMillis() - (days * day).toLong())
    }

    @Test
    fun firstOpenNeverShowsAndUnsetTypeShowsAtOnce() {
        assertFalse(shows())
        assertFalse(SharePreferencesUtils.isFirstOpen())
        assertEquals(true, shows())
    }

    @Test
    fun eachReminderWaitsItsDays() {
        SharePreferencesUtils.setFirstOpen(false)
        val waits = mapOf(HandleRate.remindOneDay to 1.0, HandleRate.remindThreeDay to 3.0, HandleRate.hideRate to 30.0)
        for ((type, days) in waits) {
            remindedDaysAgo(type, days - 0.1)
            assertFalse(type, shows())
            remindedDaysAgo(type, days)
            assertEquals(type, true, shows())
        }
    }
}
