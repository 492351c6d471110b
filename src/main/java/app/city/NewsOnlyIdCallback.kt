/*
 * Receives a string result and calls onlyIdTitle on the holder's news when news is set. It does
 * this whether the value is empty or null, equal to the holder's lastValue, or anything else.
 */
package app.city

import android.text.TextUtils
import android.webkit.ValueCallback

class NewsOnlyIdCallback(position: Int, val holder: VideoPagerAdapter.WebViewVideoViewHolder): ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        if (TextUtils.isEmpty(value)) {
            holder.news?.onlyIdTitle()
        } else if (value == holder.lastValue) {
            holder.news?.onlyIdTitle()
        } else {
            holder.news?.onlyIdTitle()
        }
    }
}
