/*
 * When the detail page finishes, this clears all pending main-handler work and sets up the JS
 * bridge; the other callbacks do nothing.
 */
package app.news.holder

import webdetail.DetailWebCallbacks

class DetailCallbacks(val presenter: NewsWebViewHolder) : DetailWebCallbacks {

    override fun onLog(msg: String, level: Int) {
    }

    override fun onReady() {
    }

    override fun onFinish(success: Boolean) {
        presenter.mainHandler.removeCallbacksAndMessages(null)
        presenter.initJsBridge()
    }
}
