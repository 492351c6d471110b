/*
 * Hosts one video-detail fragment whose class is chosen at runtime. The nested launcher puts the
 * news id, the fragment's class name, and either an event source or a paging token into the
 * intent. init reads the class name and creates the fragment reflectively inside fragment_content.
 * The toolbar is hidden, and the back icon finishes the activity.
 */
package com.zaldatix.android.brivobex.ui.video

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.selnetix.BaseActivity
import app.binding.VideoDetailBinding
import com.zaldatix.android.brivobex.R
import app.util.setOnDebouncedClickListener
import ui.video.VideoSingleDetailFragment

class VideoDetailActivity : BaseActivity<VideoDetailBinding>() {

    companion object {
        /**
         * The shared launcher can be called as launcher.start(...) or, through its invoke
         * operator, as launcher(...).
         */
        val launcher = VideoDetailLauncher()

        /** Opens a video named in a notice on the single-video detail page. */
        fun launchFromNotice(context: Context, id: Long, eventFrom: String) =
            launcher.start(context, id, eventFrom)
    }

    override fun shouldShowToolbar() = false

    override fun init() {
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.black)
        setLightStatusBar(true)

        // A missing extra becomes "". Class.forName then throws, runCatching logs the error, and
        // the screen stays without a fragment.
        val className = intent.getStringExtra("intent_detail_fragment").orEmpty()
        // The detail fragment class is passed by name and created reflectively
        runCatching {
            val clazz = Class.forName(className)
            // The named class needs a no-argument constructor and must be a Fragment subclass.
            // Otherwise the reflection call or the cast throws, and the failure is handled the
            // same way as a bad name.
            val fragment = clazz.getDeclaredConstructor().newInstance() as Fragment
            // commitAllowingStateLoss does not throw if the activity state has already been saved.
            // The cost is that this transaction may be lost if the activity is restored.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_content, fragment)
                .commitAllowingStateLoss()
        }.onFailure { it.printStackTrace() }
    }

    override fun createBinding(parent: ViewGroup?): VideoDetailBinding {
        return VideoDetailBinding.inflate(layoutInflater, parent, false)
    }

    override fun onViewsReady() {
        binding.ivBack.setOnDebouncedClickListener {
            finish()
        }
    }

    class VideoDetailLauncher {
        /**
         * start always opens VideoSingleDetailFragment and sets intent_event_from, but it sets no
         * token.
         */
        fun start(context: Context, id: Long, eventFrom: String) {
            val intent = Intent(context, VideoDetailActivity::class.java)
            intent.putExtra("intent_news_id", id)
            intent.putExtra("intent_detail_fragment", VideoSingleDetailFragment::class.java.name)
            intent.putExtra("intent_event_from", eventFrom)
            context.startActivity(intent)
        }

        /** Opens the detail on the fragment named fragmentName, passing the list's paging token. */
        operator fun invoke(context: Context, id: Long, token: String, fragmentName: String) {
            // Unlike start, this sends a paging token instead of an event source and lets the
            // caller pick the fragment. fragmentName must be a fully qualified class name, because
            // init resolves it with Class.forName.
            val intent = Intent(context, VideoDetailActivity::class.java)
            intent.putExtra("intent_news_id", id)
            intent.putExtra("intent_token", token)
            intent.putExtra("intent_detail_fragment", fragmentName)
            context.startActivity(intent)
        }
    }
}
