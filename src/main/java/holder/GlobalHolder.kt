package holder

import android.app.Application
import callbacks.HolderCallback

/**
 * Process-wide application holder, filled once at start (GlobalHolderInit). EventBusHolder reads
 * it: set application before initialized becomes true, or the lateinit read throws.
 */
object GlobalHolder {
    var initialized = false
    lateinit var application: Application
    var callback: HolderCallback? = null
}
