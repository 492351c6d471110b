/*
 * Submits the fragment's adParagraphs to its adapter, and does nothing when no adapter is set.
 */
package app.news.detail

class NotifyAdapterContinuation(private val f: NewsContentWebFragment) {
    
    suspend fun run() {
        f.adapter?.submitList(f.adParagraphs)
    }
}
