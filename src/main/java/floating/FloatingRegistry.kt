/*
 * Registry of PopupSheet instances keyed by tag, with the news-listening sheet under a fixed tag.
 * newsFloating throws if no sheet is stored for that tag. remove drops the tag's entry only if the
 * given sheet is stored under some tag. cancelAll cancels every stored sheet without removing it.
 */
package floating

import android.annotation.SuppressLint
import app.dialog.PopupSheet

@SuppressLint("StaticFieldLeak")
object FloatingRegistry {
    private const val TAG_LISTEN_NEWS = "ListenNewsFloating"

    val newsFloating: PopupSheet
        get() = getFloating(TAG_LISTEN_NEWS)

    fun hasNewsFloating(): Boolean {
        val control = controls[TAG_LISTEN_NEWS]
        return control != null
    }

    private val controls = HashMap<String, PopupSheet>(3)
    private fun getFloating(tag:String): PopupSheet {
        return controls[tag] ?: error("fxs[${tag}]==null!,Please check if FloatingX.install() or AppHelper.setTag() is called.")

    }

    fun remove(tag: String, control: PopupSheet) {
        if (!controls.values.contains(control)) return
        controls.remove(tag)
    }

    fun cancelAll() {
        if (controls.isEmpty()) return
        val keys = controls.keys.toList()
        for (t in keys) {
            controls[t]?.cancel()
        }
    }

}
