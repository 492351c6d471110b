package app.news.detail

import android.webkit.ValueCallback
import com.zaldatix.android.brivobex.model.News

/** The height-detection script of the web content page, read from the assets once per process. */
internal object HeightScript {
    var text: String = ""
}

/** The cached height-detection script (empty until it has been read). */
internal var MeasureHeightScriptRunner.emptyString: String
    get() = HeightScript.text
    set(value) {
        HeightScript.text = value
    }

/** The text the news ends with, which the height script looks for in the page. */
fun News.getEndText(): String = endText

/** Hands the height script's result (a JSON object of position and height) to the fragment. */
class HeightResultCallback(private val f: NewsContentWebFragment) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        MeasureHeightScriptRunner.HeightResultParser(f, value).parse()
    }
}
