/*
 * Reacts to page-load progress in the web content fragment. The progress bar follows the value.
 * The first report at 50 or above hides the loading layout and starts loading related news.
 * Reaching 100 starts the content job once per shared load flag.
 */
package app.news.detail

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.binding.FragmentNewsWebContentBinding
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.ui.news.detail.NewsDetailActivity
import kotlinx.coroutines.launch
import mm.ImageLoadListener
import kotlin.jvm.internal.Ref

class ProgressListener (
    private val binding: FragmentNewsWebContentBinding,
    private val host: NewsContentWebFragment,
    private val loadState: Ref.BooleanRef
) : ImageLoadListener {
    override fun onProgress(progress: Int) {
        binding.loadBar.visibility = if (progress == 100) View.GONE else View.VISIBLE
        binding.loadBar.progress = progress
        if (progress >= 50) {
            if (host.showRecommend) {
                // 只执行一次
                host.showRecommend = false
                host.binding?.let {
                    host.lifecycleScope.launch {
                        // The threshold is 1.5 times the activity's root height, or the screen
                        // height on other hosts. For example, a root 2000 pixels high gives 3000.
                        host.scrollThreshold = ((if (host.activity is NewsDetailActivity) {
                            (host.activity as NewsDetailActivity).binding.rootLayout.height
                        } else {
                                NewsUiUtils.getScreenSize(host.requireActivity()).y
                            }) * 1.5f).toInt()
                        binding.webView.setJsCallWebViewContentHeight(host.scrollThreshold)
                        host.loadRelatedNews()
                    }
                }

                binding.loadLayout.visibility = View.GONE
            }
        }
        if (progress == 100) {
            // loadState is a shared Ref, so a second callback at 100 does not relaunch the content
            // job.
            if (!loadState.element) {
                loadState.element = true
                host.launchContentJob()
            }
        }
    }

    override fun isReady() {
    }
}
