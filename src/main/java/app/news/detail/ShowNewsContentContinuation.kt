/*
 * Suspendable wrapper that only calls the fragment's showNewsContent when run.
 */
package app.news.detail

class ShowNewsContentContinuation(private val f: NewsContentWebFragment) {
    
    suspend fun run() {
        f.showNewsContent()
    }
}
