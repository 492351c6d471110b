/*
 * Removes the cached post entry from the default MMKV store, choosing the election-post key or the
 * normal-post key by the activity's mode.
 */
package com.zaldatix.android.brivobex.ui.post

import com.tencent.mmkv.MMKV

class ClearPostCacheCoroutine(
    val activity: PostActivity
) {
    fun run() {
        if (PostActivity.isElectionMode(activity.modeType)) {
            // A failing removal is caught and ignored, so the caller goes on either way.
            try {
                MMKV.defaultMMKV().removeValueForKey("key_post_cache_election_post")
            } catch (e: Exception) {
                e.toString()
            }
        } else {
            try {
                MMKV.defaultMMKV().removeValueForKey("key_post_cache_nor_post")
            } catch (e: Exception) {
                e.toString()
            }
        }
    }
}
