package com.zaldatix.android.brivobex

import android.app.Activity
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.LocalServer
import stubserver.installPlayServices
import stubserver.tapOnScreen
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
        // The user allows notifications when the splash screen asks.
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        // A device with Play services (For You's map button opens the map, the Local tab offers listening).
        installPlayServices()
        // A start after the first-run guide (ui.splash.FirstRunTest goes through it).
        com.tencent.mmkv.MMKV.defaultMMKV().encode("new_user_guide_done", true)
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity = launch(intent)
        val deadline = System.currentTimeMillis() + 30_000
        while (activity !is MainActivity && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
            skipPermissionDialogs(activity)
            intent = shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity ?: continue
            println("Started: $intent")
            activity = launch(intent)
        }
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

    /** The user skips a permission dialog the splash shows (the full-screen notice one). */
    private fun skipPermissionDialogs(activity: Activity) {
        val fragments = (activity as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager?.fragments ?: return
        for (fragment in fragments.filterIsInstance<androidx.fragment.app.DialogFragment>()) {
            (fragment.dialog?.findViewById<View>(R.id.action_close) ?: fragment.view?.findViewById(R.id.action_close))
                ?.takeIf { it.isShown }?.let { tapOnScreen(it) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: android.content.Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .setup().get()

    private fun collectTexts(view: View, into: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) into += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), into)
    }
}
