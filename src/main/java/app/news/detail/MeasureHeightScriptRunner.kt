/*
 * Measures the height of the news end text inside the fragment's web view. run does nothing when
 * the fragment has no news. Otherwise it loads the height-detection script from assets into the
 * emptyString variable and puts the escaped end text in place of the [end_text] placeholder. It
 * then evaluates the script with a HeightResultCallback. HeightResultParser turns the JSON result
 * into a position and a height for onContentHeightChanged.
 */
package app.news.detail

import android.text.TextUtils
import app.binding.FragmentNewsWebContentBinding
import com.google.gson.Gson
import com.zaldatix.android.brivobex.NewsApplication
import com.google.gson.reflect.TypeToken

class MeasureHeightScriptRunner(private val f: NewsContentWebFragment, private val b: FragmentNewsWebContentBinding) {

        suspend fun run() {
            val news = f.news ?: return
            // Load the height detection script from assets once and cache it
            if (TextUtils.isEmpty(emptyString)) {
                try {
                    if (emptyString.isEmpty()) {
                        val assets = NewsApplication.getContext().assets
                        if (assets != null) {
                            emptyString = assets.open("height_detection.min.js").bufferedReader().use { it.readText() }
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    e.message
                }
            }
            // ✅ 把 News 的 text 装填到 js 模板
            val script = emptyString.replace("[end_text]", jsStringContent(news.getEndText()))
            b.webView.evaluateJavascript(script, HeightResultCallback(f))
        }

    private fun jsStringContent(text: String): String {
        val json = Gson().toJson(text)
        return json.substring(1, json.length - 1).replace("`", "\\u0060").replace("$", "\\u0024")
    }

    class HeightResultParser(
        private val f: NewsContentWebFragment,
        private val result: String?
    ) {
        fun parse() {
            try {
                result?.let {
                    val resultMap = Gson().fromJson<Map<String, String>>(it, object : TypeToken<Map<String, String>>() {}.type)
                    // A missing key gives 0. A value that is not an integer throws, the catch
                    // below swallows it, and onContentHeightChanged is then skipped.
                    val position = (resultMap["position"])?.toInt() ?: 0
                    val height = (resultMap["height"])?.toInt() ?: 0
                    f.onContentHeightChanged(position, height)
                }
            } catch (throwable: Throwable) {
                throwable.message
            }
        }
    }
}
