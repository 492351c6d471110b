package com.zaldatix.android.brivobex

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zaldatix.android.brivobex.ui.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.LocalServer
import stubserver.startFromLauncher
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The app's start, as the README's start command runs it: the server replacement on this machine, the
 * manifest's launcher activity through NewsApplication, then whatever the app opens by itself until its
 * main screen. Prints the texts on that screen and saves a picture of it as target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Before
    fun server() {
        LocalServer.server
    }

    @Test
    fun startsAndShowsMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is NewsApplication)
        val activity = startFromLauncher()
        assertTrue("reached ${activity.javaClass.name}", activity is MainActivity)
        repeat(30) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS) }

        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        collectTexts(root, texts)
        println("Screen ${activity.javaClass.simpleName}:")
        texts.forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: ${File("target/screen.png").absolutePath}")
    }

    private fun collectTexts(view: View, into: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) into += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), into)
    }
}
