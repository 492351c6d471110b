package com.zaldatix.android.brivobex.ui.home

import app.cards.PreferenceNewsFragment
import app.holders.SearchHistoryRepository
import app.net.errors.UserSession
import com.zaldatix.android.brivobex.R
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
import stubserver.idleRounds

/** A news card's category opens the preference screen: it lists the category's news from the server and follows it. */
@RunWith(RobolectricTestRunner::class)
class PreferenceActivityTest {
    @Before
    fun server() {
        LocalServer.server
    }

    private fun idle() = idleRounds(20)

    @Test
    fun showsTheCategorysNewsAndFollowsIt() {
        val app = RuntimeEnvironment.getApplication()
        val category = runBlocking { SearchHistoryRepository().getNewsMediaCategoryList(true) }.first()
        PreferenceActivity.startActivity(app, category.id)
        idle()
        val activity = Robolectric.buildActivity(PreferenceActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        val fragment = activity.supportFragmentManager.findFragmentByTag(PreferenceNewsFragment::class.java.name) as PreferenceNewsFragment
        assertTrue(fragment.adapter!!.itemCount > 0)

        val follow = activity.mToolbarBinding.actionRightText
        assertEquals(activity.getString(R.string.App_Common_Follow), follow.text.toString())
        follow.performClick()
        idle()
        assertTrue(UserSession.getPreferenceCategoryIds().contains(category.id))
        assertEquals(activity.getString(R.string.App_Following), follow.text.toString())
    }
}
