/*
 * Pairs a key type string with a nullable current page key.
 */
package com.zaldatix.android.brivobex.model

data class NewsRemoteKey(val keyType: String, val currentPageKey: Int?) {
    override fun toString(): String {
        return "NewsRemoteKey(keyType=$keyType, currentPageKey=$currentPageKey)"
    }
}
