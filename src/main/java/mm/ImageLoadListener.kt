package mm

/**
 * Load progress of a news web view: onProgress with the page's progress (0-100), isReady once the
 * page has finished loading.
 */
interface ImageLoadListener {
    fun onProgress(progress: Int)
    fun isReady()
}
