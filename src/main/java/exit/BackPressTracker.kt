package exit

/**
 * Counts back presses on the main screen within a short window, for the exit flow.
 */
class BackPressTracker private constructor() {
    var pressCount = 0
        private set
    private var lastPressTime = 0L

    fun onBackPressed() {
        val now = System.currentTimeMillis()
        pressCount = if (now - lastPressTime > WINDOW_MILLIS) 1 else pressCount + 1
        lastPressTime = now
    }

    companion object {
        private const val WINDOW_MILLIS = 2000L
        private val instance = BackPressTracker()

        @JvmStatic
        fun getInstance(): BackPressTracker = instance
    }
}
