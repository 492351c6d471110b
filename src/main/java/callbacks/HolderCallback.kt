package callbacks

import android.util.Log

/**
 * Told by the holders when a value they hand out is not ready yet.
 */
class HolderCallback {
    fun onNotReady(name: String) {
        Log.w("GlobalHolder", "$name requested before the application was set")
    }
}
