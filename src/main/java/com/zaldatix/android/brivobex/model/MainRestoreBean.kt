/*
 * Carries the tag to restore and flags about how the restore was triggered.
 */
package com.zaldatix.android.brivobex.model

data class MainRestoreBean(
    var currentTag: String,
    val dayNightModeChange: Boolean = false,
    val fromMain: Boolean = true
) {
    /**
     * Returns true only when fromMain is true and there was no day/night change. For example, the
     * defaults (false, true) give true, and (true, true) gives false.
     */
    fun isEventReport(): Boolean {
        // 是event report事件吗？
        return !(dayNightModeChange || !fromMain)
    }
}
