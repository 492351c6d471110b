/*
 * Handles each for-you news emission. An offline result goes to handleEmptyNews only while
 * initialized. An online result goes to handleNewsUpdate while initialized. Otherwise a non-empty
 * batch is submitted to the list.
 */
package app.cards

import com.zaldatix.android.brivobex.model.NewsLiveData

class NewsDataObserver(private val fragment: ForyouFragment) : (NewsLiveData?) -> Unit {
    override fun invoke(it: NewsLiveData?) {
        try {
	        it?.let { newsLiveData ->
		        when {
			        newsLiveData.noNetWork -> {
				        if (fragment.initialized) {
						        fragment.handleEmptyNews(newsLiveData)
					        fragment.postRefreshEnd()
				        }
			        }
			        fragment.initialized -> {
				        fragment.handleNewsUpdate(newsLiveData)
				        fragment.postRefreshEnd()
			        }
			        else -> {
				        if (newsLiveData.news.isNotEmpty()) {
					        fragment.submitNews(newsLiveData)
				        }
			        }
		        }
	        }
        } catch (e: Throwable) {
        } finally {
	        // Runs after every emission, even a null one or one whose handling threw. It stops the
	        // refresh spinner and clears initialized, so only the next emission after initialized
	        // is set can take the first two branches.
	        fragment.apply {
		        binding?.refreshLayout?.run {
			        if (isRefreshing) {
				        this.isRefreshing = false
			        }
		        }
		        initialized = false
	        }
        }
    }
}
