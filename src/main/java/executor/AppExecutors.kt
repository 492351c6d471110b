package executor

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/** The app's shared background executors. */
class AppExecutors private constructor() {

    /** Runs delayed and repeating background tasks. */
    val scheduler: ScheduledExecutorService = Executors.newScheduledThreadPool(2)

    companion object {
        @JvmStatic
        val instance: AppExecutors by lazy { AppExecutors() }
    }
}
