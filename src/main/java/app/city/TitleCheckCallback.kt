/*
 * Receives a string result for a WebView video holder and compares it with the holder's lastValue.
 * None of the branches performs any action.
 */
package app.city

import android.text.TextUtils
import android.webkit.ValueCallback

class TitleCheckCallback(
    private val owner: VideoPagerAdapter.WebViewVideoViewHolder
) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        val title = value as String?
        if (TextUtils.isEmpty(title)) {
        } else {
            if (title==owner.lastValue) {
            } else {
            }
        }
    }
}
