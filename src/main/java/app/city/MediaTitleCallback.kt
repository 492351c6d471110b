/*
 * Receives a string result for a WebView video holder. Whether the value is empty, equals the
 * holder's lastValue or differs, it calls onlyIdTitle on the holder's news when news is non-null.
 */
package app.city

import android.text.TextUtils
import android.webkit.ValueCallback

class MediaTitleCallback(
    private val owner: VideoPagerAdapter.WebViewVideoViewHolder
) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        if (TextUtils.isEmpty(value)) {
            owner.news?.onlyIdTitle()
        } else {
            if (value==owner.lastValue) {
                owner.news?.onlyIdTitle()
            } else {
                owner.news?.onlyIdTitle()
            }
        }
    }
}
