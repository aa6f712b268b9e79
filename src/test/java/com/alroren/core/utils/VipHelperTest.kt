/*
 * Walks VipHelper's free-use counter on the application's stored data. At first there is nothing
 * to consume, three additions make it exceeded, one consumption ends that state, and a null
 * context consumes nothing.
 */
package com.alroren.core.utils

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VipHelperTest {
    @Test
    fun freeUsesAreAddedConsumedAndCapped() {
        val context = RuntimeEnvironment.getApplication()
        assertFalse(VipHelper.tryConsumeFreeUse(context))
        repeat(3) { VipHelper.addFreeUse(context) }
        assertTrue(VipHelper.isFreeUseExceeded(context))
        assertTrue(VipHelper.tryConsumeFreeUse(context))
        assertFalse(VipHelper.isFreeUseExceeded(context))
        assertFalse(VipHelper.tryConsumeFreeUse(null))
    }
}
