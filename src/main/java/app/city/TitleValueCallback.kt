package app.city

import android.text.TextUtils
import android.webkit.ValueCallback
import app.city.VideoPagerAdapter.WebViewVideoViewHolder

/**
 * Receives a web page title for a video holder. It calls onlyIdTitle on the holder's news in every
 * case.
 */
class TitleValueCallback(private val holder: WebViewVideoViewHolder) :
    ValueCallback<String> {

    override fun onReceiveValue(title: String?) {
        // A null or empty title only triggers onlyIdTitle.
        if (TextUtils.isEmpty(title)) {
            holder.news?.onlyIdTitle()
            return
        }
        // A title equal to the holder's stored title also cancels the holder's job.
        if (title == holder.title) {
            holder.news?.onlyIdTitle()
            holder.job?.cancel(null)
            return
        }
        holder.news?.onlyIdTitle()
    }
}
