package app.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ContextChecks {
    /** True when the context belongs to an activity that is finishing or destroyed. */
    fun isUnavailable(context: Context?): Boolean {
        var current: Context? = context ?: return true
        while (current is ContextWrapper) {
            if (current is Activity) return current.isFinishing || current.isDestroyed
            current = current.baseContext
        }
        return false
    }
}
