package com.zaldatix.android.brivobex.ui.splash

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.util.Base64
import app.repository.offline.NewsRepository
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.db.NewsDb
import com.zaldatix.android.brivobex.ui.MainActivity
import com.zaldatix.android.brivobex.ui.news.detail.NewsDetailActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import stubserver.idleUntil
import stubserver.tapOnScreen
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The app's entries other than the launcher icon: a shared-news link, a deep link's news on the next start and the
 * icon's home-screen shortcuts.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchEntriesTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun server() {
        LocalServer.server
        // A start after the first-run guide (FirstRunTest goes through it).
        com.tencent.mmkv.MMKV.defaultMMKV().encode("new_user_guide_done", true)
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
    }

    @Test
    fun sharedNewsLinkOpensTheNews() {
        // The link carries its news as the app's AES-encrypted args (AppHelper.decrypt).
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val key = "KEY_PLACEHOLDER_".toByteArray()
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(key))
        val args = Base64.encodeToString(cipher.doFinal("""{"news_id":"1001","obj_type":0}""".toByteArray()), Base64.NO_WRAP)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("sharenews://${app.packageName}?args=" + Uri.encode(args)))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val target = app.packageManager.resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY)!!.activityInfo
        val detail = follow(link.setClassName(app, target.name)) { it is NewsDetailActivity }
        assertEquals(1001L, detail.intent.getLongExtra("intent_key_news_id", 0L))
    }

    @Test
    fun deepLinkNewsOpensOnTheNextStart() {
        val detail = startAgainWithDeepLinkTo1001(openedLast = 1001) { it is NewsDetailActivity }
        assertEquals(1001L, detail.intent.getLongExtra("intent_key_news_id", 0L))
    }

    @Test
    fun deepLinkOfAnotherNewsShowsItsCard() {
        // Another news was opened last: the main screen offers the deep link's news as a card.
        val main = startAgainWithDeepLinkTo1001(openedLast = 1002) { it is MainActivity }
        assertTrue(idleUntil(20_000) { shadowOf(app).latestPopupWindow?.isShowing == true })
        val card = shadowOf(app).latestPopupWindow.contentView
        assertTrue(card.findViewById<android.widget.TextView>(R.id.news_title).text.isNotBlank())
        // The card takes no tap in its first second.
        Thread.sleep(1000)
        tapOnScreen(card.findViewById(R.id.news_content))
        val detail = shadowOf(main).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(1001L, detail.getLongExtra("intent_key_news_id", 0L))
    }

    @Test
    fun localShortcutOpensTheLocalTab() {
        val info = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!
        val meta = app.packageManager.getActivityInfo(info, PackageManager.GET_META_DATA).metaData
        val parser = app.resources.getXml(meta.getInt("android.app.shortcuts"))
        var action: String? = null
        while (parser.next() != org.xmlpull.v1.XmlPullParser.END_DOCUMENT) {
            val a = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "action")
            if (parser.name == "intent" && a?.endsWith(".local") == true) action = a
        }
        val main = follow(Intent(action).setComponent(info)) { it is MainActivity } as MainActivity
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertEquals(R.id.navigation_local, main.binding.bottomBar.selectedItemId)
    }

    /** Starts the intent and each activity the app opens from it, until one matches. */
    @Suppress("UNCHECKED_CAST")
    /**
     * The app started from the launcher until its news 1001 is stored; later in the session a deep link names news
     * 1001 (as AttributionListener keeps it) after news [openedLast] was opened, and the user opens the app again:
     * the activity reached once [until] holds.
     */
    private fun startAgainWithDeepLinkTo1001(openedLast: Long, until: (Activity) -> Boolean): Activity {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        follow(launcher) { it is MainActivity }
        val repo = NewsRepository(NewsDb.getDatabase(app))
        assertTrue(idleUntil(20_000) { runBlocking { repo.getNewsById(1001) } != null })
        while (shadowOf(app).nextStartedActivity != null) continue
        UpEventHelper.openedNewsId = openedLast
        UpEventHelper.pendingNewsId = 1001
        return follow(launcher, until)
    }

    private fun follow(first: Intent, until: (Activity) -> Boolean): Activity {
        var intent = first
        var activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        val deadline = System.currentTimeMillis() + 30_000
        while (!until(activity) && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
            for (f in (activity as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()) {
                (f as? androidx.fragment.app.DialogFragment)?.dialog?.findViewById<android.view.View>(R.id.action_close)?.takeIf { it.isShown }?.performClick()
            }
            intent = shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity ?: continue
            activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        }
        assertEquals(true, until(activity))
        return activity
    }
}
