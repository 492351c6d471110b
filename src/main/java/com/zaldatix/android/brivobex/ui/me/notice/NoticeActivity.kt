/*
 * Shows notices through the NoticeFragment that the layout declares at fragment_content. The start
 * function packs a Long place and the NoticeType's value into the Intent, and init unpacks them.
 * init then reports a "Notification_Show" event whose "From" value depends on the type. For some
 * types it also posts a selectMs call through the fragment's viewPager.
 */
package com.zaldatix.android.brivobex.ui.me.notice

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.binding.FragmentNoticeBinding
import app.binding.LayoutNoticeBinding
import app.selnetix.BaseActivity
import notice.NoticeType
import app.util.UpEventHelper as Analytics
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.home.NoticeFragment

class NoticeActivity : BaseActivity<ViewBinding>() {

    companion object {
        /**
         * start writes these keys and init reads them back, so the two must stay identical.
         */
        private const val EXT_NEWS_ID = "ext_news_id"
        private const val EXT_OPEN_TYPE = "ext_open_type"

        /**
         * init reads the type back with getIntExtra, so a type value stored as any other kind of
         * extra comes back as 0 and takes the "Me" branch.
         */
        fun start(context: Context, place: Long, type: NoticeType) {
            val intent = Intent(context, NoticeActivity::class.java)
            intent.putExtra(EXT_NEWS_ID, place)
            intent.putExtra(EXT_OPEN_TYPE, type.value)
            context.startActivity(intent)
        }
    }

    override fun init() {
        // Extras that are missing default to 0. For types 1 and 4, a place of 0 means no selectMs
        // call is made.
        val place = intent?.getLongExtra(EXT_NEWS_ID, 0L) ?: 0L
        val type = intent?.getIntExtra(EXT_OPEN_TYPE, 0) ?: 0
        val layoutmsg = binding as LayoutNoticeBinding
        // If the layout does not hold a NoticeFragment, nothing is reported, not even the "Me"
        // event.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_content)
        if (fragment is NoticeFragment) {
            // Types 1 and 4 select by place, while types 3 and 2 pass the type number itself. For
            // example, type 3 with place 42 calls selectMs(3).
            if (type == 1) {
                Analytics.reportEventWithValue("Notification_Show", "From", "New_Push")
                if (place != 0L) {
                    (fragment.binding as FragmentNoticeBinding?)?.viewPager?.post {
                        fragment.selectMs(
                            place,
                        )
                    }
                }
            } else if (type == 4) {
                Analytics.reportEventWithValue("Notification_Show", "From", "Video_Push")
                if (place != 0L) {
                    (fragment.binding as FragmentNoticeBinding?)?.viewPager?.post {
                        fragment.selectMs(
                            place,
                        )
                    }
                }
            } else if (type == 3) {
                Analytics.reportEventWithValue("Notification_Show", "From", "Reply_Push")
                (fragment.binding as FragmentNoticeBinding?)?.viewPager?.post {
                    fragment.selectMs(
                        3,
                    )
                }
            } else if (type == 2) {
                Analytics.reportEventWithValue("Notification_Show", "From", "Post_Push")
                (fragment.binding as FragmentNoticeBinding?)?.viewPager?.post {
                    fragment.selectMs(
                        2,
                    )
                }
            } else {
                // Any other type ends up here, including 0 from a missing extra, and it only
                // reports the event.
                Analytics.reportEventWithValue("Notification_Show", "From", "Me")
            }
        }
    }

    override fun onViewsReady() {

    }

    override fun createBinding(parent: ViewGroup?): ViewBinding =
        LayoutNoticeBinding.inflate(layoutInflater)

    override fun shouldShowToolbar(): Boolean {
        return false
    }

}
