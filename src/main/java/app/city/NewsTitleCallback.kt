/*
 * Receives a string through this WebView ValueCallback and, whether it is empty, equal to the
 * owner's title or different, calls onlyIdTitle on the owner's news when news is set.
 */
package app.city

import android.text.TextUtils
import android.webkit.ValueCallback

class NewsTitleCallback(val owner: VideoPagerAdapter.WebViewVideoViewHolder) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        val cleanTitle = value as String?
        if (TextUtils.isEmpty(cleanTitle)) {
            owner.news?.onlyIdTitle()
        } else if (cleanTitle == owner.title) {
            owner.news?.onlyIdTitle()
        } else {
            owner.news?.onlyIdTitle()
        }
    }
}
