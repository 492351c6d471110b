/*
 * Caches video_template.html from assets in a singleton, with a shared news id list.
 */
package app.homevideo

import com.zaldatix.android.brivobex.NewsApplication

internal object VideoTemplateLoader {
    var template = ""

    val newsIds: ArrayList<Long> = ArrayList()

    fun loadTemplate() {
        try {
            // A non-empty template means it loaded; a failed read leaves it empty, so the next
            // call retries.
            if (template.isNotEmpty()) {
                return
            }
            val assets = NewsApplication.appInstance.assets ?: return
            val reader = assets.open("video_template.html").bufferedReader()
            template = reader.use { it.readText() }
        } catch (e: Throwable) {
            e.printStackTrace()
            val message = e.message
        }
    }
}
