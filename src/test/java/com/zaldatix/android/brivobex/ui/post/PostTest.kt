package com.zaldatix.android.brivobex.ui.post

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.binding.NewsListBinding
import app.binding.PostBinding
import app.net.errors.RetryStateHolder
import app.popup.PostSuccessTipPop
import com.tencent.mmkv.MMKV
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.ui.selectpic.SelectPicActivity
import com.zaldatix.android.brivobex.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import stubserver.tapOnScreen
import stubserver.typeOnScreen
import stubserver.idleRounds
import stubserver.idleUntil

/**
 * A subject's page lists the posts under that subject, and a post written with a subject is published under it;
 * the add-picture cell opens the picture picker, whose pictures the post then holds; back on the main screen a tip
 * tells that the post is live, and its View post closes it and shows the Me tab.
 */
@RunWith(RobolectricTestRunner::class)
class PostTest {

    @Before
    fun server() {
        LocalServer.server
        RetryStateHolder.instance
        MMKV.defaultMMKV().encode("is_agree_community_guidelines", true)
        MMKV.defaultMMKV().encode("last_comment_news_do_login_time", System.currentTimeMillis())
    }

    private fun idle() = idleRounds(20, step = 300)

    private fun subjectPage(id: Long, name: String): List<Long> {
        val page = Robolectric.buildActivity(SubjectNewsActivity::class.java,
            android.content.Intent(RuntimeEnvironment.getApplication(), SubjectNewsActivity::class.java)
                .putExtra("key_subject_id", id).putExtra("key_subject_name", name)).setup().get()
        idle()
        val fragment = page.supportFragmentManager.findFragmentByTag(SubjectFragment::class.java.name) as SubjectFragment
        return fragment.adapter!!.currentList.filterIsInstance<NewsModel.NorPostItem>().map { it.news.newsId }
    }

    @Test
    fun subjectPageListsItsPosts() {
        val listed = subjectPage(11, "Getting around")
        assertEquals(listOf(3001L), listed)
    }

    @Test
    fun postWithASubjectIsPublishedUnderIt() {
        val post = Robolectric.buildActivity(PostActivity::class.java,
            android.content.Intent(RuntimeEnvironment.getApplication(), PostActivity::class.java)).setup().get()
        idle()
        val binding = post.binding as PostBinding
        val tags = post.getAllSubjectAdapter()
        val at = tags.subjects.indexOfFirst { it.subjectName == "Neighbourhood" }
        // The user scrolls the subjects row to the subject and taps it.
        binding.listTag.scrollToPosition(at)
        idle()
        val holder = binding.listTag.findViewHolderForAdapterPosition(at) as PostActivity.SubjectViewHolder
        tapOnScreen(holder.binding.cardView)
        idle()
        typeOnScreen(binding.etContent, "The new crossing by the school opened this morning, finally safe.")
        tapOnScreen(binding.tvPost)
        idle()
        val stored = LocalServer.server.store().news.first { it.get("content").asString.startsWith("The new crossing") }
        assertEquals(12L, stored.get("subject_id").asLong)
        assertTrue(post.isFinishing)
        assertTrue(subjectPage(12, "Neighbourhood").contains(stored.get("news_id").asLong))
    }

    @Test
    fun theAddPictureCellPicksThePostsPictures() {
        val post = Robolectric.buildActivity(PostActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PostActivity::class.java)).setup().get()
        idle()
        val add = (post.binding as PostBinding).listPic.findViewHolderForAdapterPosition(0) as PostActivity.PicViewHolder
        tapOnScreen(add.binding.ivPic)
        val picker = shadowOf(post).nextStartedActivityForResult
        assertEquals(SelectPicActivity::class.java.name, picker.intent.component?.className)
        val picked = Uri.parse("content://media/external/images/media/41")
        shadowOf(post).receiveResult(picker.intent, Activity.RESULT_OK, Intent()
            .putParcelableArrayListExtra(SelectPicActivity.KEY_URIS, arrayListOf(picked)))
        idle()
        assertEquals(listOf(picked), post.getPicAdapter().getUris())
    }

    @Test
    fun afterPostingATipTellsThePostIsLive() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        main.pause().stop()
        val post = Robolectric.buildActivity(PostActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PostActivity::class.java)).setup()
        idle()
        val binding = post.get().binding as PostBinding
        typeOnScreen(binding.etContent, "The bakery on Elm Street reopened today after the flood repairs.")
        tapOnScreen(binding.tvPost)
        assertTrue(idleUntil(10_000) { post.get().isFinishing })
        // The user is back on the main screen, where the tip tells that the post went up.
        post.pause().stop().destroy()
        main.restart().resume()
        fun tip() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as? PostSuccessTipPop
        assertTrue(idleUntil(10_000) { tip()?.binding?.countText?.isShown == true })
        val tip = tip()!!
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.App_PostSuccess), tip.binding.titleText.text.toString())
        tapOnScreen(tip.binding.countText)
        assertFalse(tip.isShowing)
        // View post shows the Me tab, where the user's posts are.
        idle()
        assertEquals(R.id.navigation_me, main.get().binding.bottomBar.selectedItemId)
    }
}
