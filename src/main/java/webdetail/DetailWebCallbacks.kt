package webdetail

/** What the script of a detail web page reports to its holder: log lines, ready, and the page's end (success or not). */
interface DetailWebCallbacks {
    fun onLog(msg: String, level: Int)

    fun onReady()

    fun onFinish(success: Boolean)
}
