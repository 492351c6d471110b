package news.top

import android.view.View

class ScrollDebounceListener(
    private val fragment: TopNewsFragment
) : View.OnScrollChangeListener {
    /**
     * Every scroll event cancels any pending exposure task and posts it again 200 ms later, so it
     * runs only after scrolling pauses. The first scroll also marks the fragment as loaded.
     */
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (!fragment.hasLoaded) fragment.hasLoaded = true
        fragment.handler.removeCallbacks(fragment.exposureTask)
        fragment.handler.postDelayed(fragment.exposureTask, 200)
    }
}
