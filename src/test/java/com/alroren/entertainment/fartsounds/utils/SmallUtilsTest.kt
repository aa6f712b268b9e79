/*
 * Exercises four small helpers under Robolectric: ClickUtil's tap debounce, the one-shot callback
 * in IAPCallbackSingleton, FileUtils text files in app storage, and FartDataModel carried through
 * a Bundle that is written to a Parcel and read back.
 */
package com.alroren.entertainment.fartsounds.utils

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import org.robolectric.RuntimeEnvironment
import com.alroren.entertainment.fartsounds.model.FartDataModel
import com.alroren.entertainment.fartsounds.ui.iap.IAPCallbackSingleton
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmallUtilsTest {
    @Test
    fun tapsWithinTheDebounceAreIgnored() {
        // The first sleep lets any earlier tap's window lapse; the test expects the window to be
        // shorter than 600 ms.
        Thread.sleep(600)
        assertFalse(ClickUtil.isTapDebounced())
        assertTrue(ClickUtil.isTapDebounced())
        Thread.sleep(600)
        assertFalse(ClickUtil.isTapDebounced())
    }

    @Test
    fun iapCallbackFiresOnce() {
        var calls = 0
        IAPCallbackSingleton.getInstance().setCallback { calls++ }
        IAPCallbackSingleton.getInstance().invokeCallbacks()
        IAPCallbackSingleton.getInstance().invokeCallbacks()
        // Two invokes yield one call, so the callback is expected to be dropped once it has run.
        assertEquals(1, calls)
    }

    @Test
    fun textFileIsWrittenAndReadInAppStorage() {
        val context = RuntimeEnvironment.getApplication()
        assertTrue(FileUtils.writeFileText(context, "[\"a\"]", "t.json"))
        // Empty text is refused and leaves the earlier file, which reads back with CRLF appended.
        assertFalse(FileUtils.writeFileText(context, "", "t.json"))
        assertEquals("[\"a\"]\r\n", FileUtils.readFileText(context, "t.json"))
    }

    @Test
    fun soundModelSurvivesAParceledBundle() {
        val model = Gson().fromJson("""{"id":"cat","name":"Cat","sound":"sounds/cat.ogg","label":"new"}""", FartDataModel::class.java)
        val parcel = Parcel.obtain()
        parcel.writeBundle(Bundle().apply { putParcelable("item", model) })
        // Rewinds to the start, or the read would begin past the written bundle.
        parcel.setDataPosition(0)
        val back = parcel.readBundle(FartDataModel::class.java.classLoader)!!.getParcelable<FartDataModel>("item")!!
        assertEquals(listOf("cat", "Cat", "sounds/cat.ogg", "new"), listOf(back.id, back.name, back.sound, back.label))
    }
}
