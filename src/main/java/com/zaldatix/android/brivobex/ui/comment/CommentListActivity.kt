/*
 * Hosts a CommentListFragment for one news item, identified by a news id and an object type passed
 * as intent extras. createIntent packs the extras; start uses it with the keyboard flag off. init
 * reads the extras back, closes the screen when no id came, and attaches the fragment once. On
 * back, the screen either opens the news detail page or returns a result saying whether the list
 * was empty.
 */
package com.zaldatix.android.brivobex.ui.comment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.zaldatix.android.brivobex.R
import app.binding.CommentListBinding
import app.news.detail.NewsDetailNavigator
import app.selnetix.BaseActivity

class CommentListActivity : BaseActivity<CommentListBinding>() {

    companion object {
        /** The companion under the name its callers use. */
        val launcher get() = this

        private const val EXTRA_KEY_NEWS_ID = "extra_key_news_id"
        private const val EXTRA_KEY_NEWS_OBJ_TYPE = "extra_key_news_obj_type"

        private const val EXTRA_KEY_OPEN_DETAIL = "extra_key_open_detail"

        private const val EXTRA_KEY_SHOW_SOFT_KEYBOARD = "extra_key_show_soft_keyboard"

        /**
         * start always passes showSoftKeyboard = false. Callers that need the keyboard build the
         * intent with createIntent instead.
         */
        fun start(context: Context, objType: Int, newsId: Long, openDetail: Boolean = true, entrance: Int = 0) {
            createIntent(context, objType, newsId, false, openDetail).also {
                context.startActivity(it)
            }
        }

        fun createIntent(
            context: Context,
            objType: Int,
            newsId: Long,
            showSoftKeyboard: Boolean,
            openDetail: Boolean
        ): Intent {
            return Intent(context, CommentListActivity::class.java).also {
                if (context !is Activity) {
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                it.putExtra(EXTRA_KEY_NEWS_ID, newsId)
                it.putExtra(EXTRA_KEY_NEWS_OBJ_TYPE, objType)

                it.putExtra(EXTRA_KEY_SHOW_SOFT_KEYBOARD, showSoftKeyboard)

                it.putExtra(EXTRA_KEY_OPEN_DETAIL, openDetail)
            }
        }
    }

    /**
     * -1 marks a missing id; init finishes the activity when it sees it.
     */
    private var newsId: Long = -1

    private var newsObjType = 0

    private var showSoftKeyboard = false

    private var openDetail = false

    override fun init() {
        intent.run {
            newsId = getLongExtra(EXTRA_KEY_NEWS_ID, -1)
            newsObjType = getIntExtra(EXTRA_KEY_NEWS_OBJ_TYPE, 0)

            openDetail = getBooleanExtra(EXTRA_KEY_OPEN_DETAIL, false)

            showSoftKeyboard = getBooleanExtra(EXTRA_KEY_SHOW_SOFT_KEYBOARD, false)
        }

        // If no news id was passed, getLongExtra returns -1. The screen then closes before any
        // fragment is created.
        if (newsId == -1L) {
            finish()
            return
        }
        setToolbarTitle(getString(R.string.App_Comment))


        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        // isAdded guards against adding the same fragment twice, for example when the fragment
        // manager has restored it into R.id.cl. commitAllowingStateLoss commits even after state
        // was saved, at the cost that the transaction may not survive a later restore.
        if (!getCommentFragment().isAdded) {
            supportFragmentManager.beginTransaction()
                .add(R.id.cl, getCommentFragment())
                .commitAllowingStateLoss()
        }
    }

    /**
     * The lazy value is fixed on first access. On a fresh start it builds a fragment from
     * newsObjType, newsId and showSoftKeyboard as they are at that moment. It must therefore first
     * be read after init has loaded the extras, which init does before calling getCommentFragment.
     */
    private val fragmentLazy = lazy {
        supportFragmentManager.findFragmentById(R.id.cl) as? CommentListFragment
            ?: CommentListFragment.newInstance(
                newsObjType, newsId, showSoftKeyboard
            )
    }

    fun getCommentFragment(): CommentListFragment {
        return fragmentLazy.value
    }


    override fun onBackPressed() {
        // The detail page opens only when the fragment has loaded its news (news is not null). The
        // activity finishes either way, and no result is set on this path.
        if (openDetail) {
            getCommentFragment().news?.let { news ->
                NewsDetailNavigator.launch(
                    this,
                    NewsDetailNavigator.IntentParams().apply {
                        newsAutoId = news.id
                        newsId = news.newsId
                        upEventFrom = "FromComment"
                        paramBean = null

                        // History news opens with forceType "historyToday"; anything else opens
                        // with "foryou".
                        forceType = if (news.isHistoryNews()) {
                            "historyToday"
                        } else {
                            "foryou"
                        }
                    }
                )
            }
            finish()
        } else {
            val data = Intent()
            // The flag is true only when emptyView exists and is visible. A null emptyView counts
            // as not empty.
            if (getCommentFragment().emptyView?.isVisible == true) {
                data.putExtra("result_key_is_empty", true)
            } else {
                data.putExtra("result_key_is_empty", false)
            }
            data.putExtra("result_key_news_id", newsId)
            setResult(Activity.RESULT_OK, data)
            // super.onBackPressed finishes the activity and delivers the RESULT_OK data to the
            // caller.
            super.onBackPressed()
        }
    }

    override fun createBinding(root: ViewGroup?): CommentListBinding {
        return CommentListBinding.inflate(layoutInflater, root, false)
    }

    override fun onViewsReady() {}

}
