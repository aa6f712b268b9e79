/*
 * Launches MainActivity at a 360 by 740 dp size with native graphics and lets eight seconds pass
 * on the main looper. It then reports the fragment found at R.id.F0 and its visible texts, and
 * draws the whole window into a PNG file.
 */
package com.alroren.entertainment.fartsounds

import android.graphics.Bitmap
import android.graphics.Canvas
import com.alroren.entertainment.fartsounds.ui.activity.MainActivity
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * Starts the app in Robolectric as a person opens it: the launcher activity, past the splash.
 * Prints the screen and its texts and saves target/start-app.png. Run only when named.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class StartApp {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS)
        println("Screen: " + activity.supportFragmentManager.findFragmentById(R.id.F0)?.javaClass?.simpleName)
        texts(activity.window.decorView).forEach { println("  $it") }
        val root = activity.window.decorView
        // Width and height come from the layout that setup() ran, and createBitmap rejects a zero
        // size.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the test's working directory. Its target folder must already
        // exist, or outputStream throws.
        val png = File("target/start-app.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Window saved to " + png.absolutePath)
    }
}
