package com.zaldatix.android.brivobex.ui.share

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import app.binding.ShareImageBinding
import app.net.errors.RetryStateHolder
import app.repository.offline.NewsRepository
import app.util.NewsUiUtils
import com.tencent.mmkv.MMKV
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.req.FullNewsReq
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import stubserver.tapOnScreen
import stubserver.idleRounds
import ui.dialog.ShareImageToDialog
import ui.dialog.ShareSheetDialog
import java.io.File

/**
 * Sharing a news item to a named target: WhatsApp (offered when installed) gets the link through its app, Facebook
 * through the Facebook share dialog, Instagram and Facebook stories (when installed) the card image; "share image" renders the share
 * card, drawn from the server's own news cover and media icon, to an image for the image targets.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareTargetsTest {

    @Before
    fun server() {
        LocalServer.server
        RetryStateHolder.instance
        MMKV.defaultMMKV().removeValueForKey("last_share_item_name")
        // FileProvider keeps the paths of the first test's data folder; each test has a folder of its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    private fun idle() = idleRounds(15, step = 300)

    private val link get() = LocalServer.server.baseUrl() + "share/1001"

    /** Opens the share sheet on news 1001 as the app does and taps the target's row. */
    private fun tap(itemId: Int): ShareAppActivity {
        val app = RuntimeEnvironment.getApplication()
        val stored = runBlocking {
            NewsRepository.instance.saveNews(RetryStateHolder.apiService.getNewsInfo(FullNewsReq(1001)).first().data!!.news!!)
            NewsRepository.instance.getNewsById(1001)!!
        }
        NewsUiUtils.openShareApp(app, stored)
        val share = Robolectric.buildActivity(ShareAppActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        val item = share.supportFragmentManager.fragments.filterIsInstance<ShareSheetDialog>().single().dialog!!.findViewById<View>(itemId)
        assertEquals(View.VISIBLE, item.visibility)
        tapOnScreen(item)
        idle()
        return share
    }

    /** An app on the device whose activity takes ACTION_SEND of this type. */
    private fun install(activity: ComponentName, type: String, action: String = Intent.ACTION_SEND) = shadowOf(RuntimeEnvironment.getApplication().packageManager).run {
        addActivityIfNotPresent(activity)
        addIntentFilterForActivity(activity, IntentFilter(action).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataType(type)
        })
    }

    @Test
    fun whatsAppGetsTheLinkThroughItsApp() {
        install(ComponentName("com.whatsapp", "com.whatsapp.ContactPicker"), "text/plain")
        val sent = shadowOf(tap(R.id.item_whatsapp)).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("com.whatsapp", sent.`package`)
        val text = sent.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("City council approves new subway line") && text.endsWith(link))
    }

    @Test
    fun facebookGetsTheLinkThroughTheShareDialog() {
        val chooser = shadowOf(tap(R.id.item_facebook)).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(link, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun shareImageRendersTheCardForTheImageTargets() {
        val share = tap(R.id.item_share_image)
        val deadline = System.currentTimeMillis() + 20_000
        while (share.pendingUri == null && System.currentTimeMillis() < deadline) idle()
        val uri: Uri = share.pendingUri!!
        val image = share.imageFile!!.readBytes()
        assertNotNull(BitmapFactory.decodeByteArray(image, 0, image.size))
        val sheet = share.supportFragmentManager.fragments.filterIsInstance<ShareImageToDialog>().single()
        tapOnScreen((sheet.binding as ShareImageBinding).shareSeven)
        idle()
        val chooser = shadowOf(share).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(uri, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun instagramGetsTheBlackCardAndTheLink() {
        install(ComponentName("com.instagram.android", "com.instagram.share.handleractivity.ShareHandlerActivity"), "image/*")
        val share = tap(R.id.item_instagram)
        val deadline = System.currentTimeMillis() + 20_000
        var chooser = shadowOf(share).nextStartedActivity
        while (chooser == null && System.currentTimeMillis() < deadline) {
            idle()
            chooser = shadowOf(share).nextStartedActivity
        }
        val sent = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.instagram.android", sent.`package`)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(link))
        val uri = sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        val image = File(share.cacheDir, "temp_share_image/" + uri.lastPathSegment).readBytes()
        assertNotNull(BitmapFactory.decodeByteArray(image, 0, image.size))
    }

    @Test
    fun storiesGetTheScreenSizedCard() {
        install(ComponentName("com.facebook.katana", "com.facebook.stories.AddToStoryActivity"), "image/jpeg", "com.facebook.stories.ADD_TO_STORY")
        val share = tap(R.id.item_stories)
        val deadline = System.currentTimeMillis() + 20_000
        var story = shadowOf(share).nextStartedActivity
        while (story == null && System.currentTimeMillis() < deadline) {
            idle()
            story = shadowOf(share).nextStartedActivity
        }
        assertEquals("com.facebook.stories.ADD_TO_STORY", story!!.action)
        assertEquals(share.getString(R.string.facebook_app_id), story.getStringExtra("com.facebook.platform.extra.APPLICATION_ID"))
        val image = File(share.cacheDir, "temp_share_image/" + story.data!!.lastPathSegment).readBytes()
        assertNotNull(BitmapFactory.decodeByteArray(image, 0, image.size))
    }
}
