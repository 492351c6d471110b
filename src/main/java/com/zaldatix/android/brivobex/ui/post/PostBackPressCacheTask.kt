/*
 * Saves the post being composed as a JSON draft in MMKV on the IO dispatcher, then finishes the
 * page. Whether the launcher reports election mode for the activity's mode type decides the
 * storage key. Both branches build the same draft from the text, image URIs, subjects and the
 * activity's city and camp. Exceptions from serializing or writing are caught, so the page still
 * finishes when saving fails.
 */
package com.zaldatix.android.brivobex.ui.post

import android.net.Uri
import com.zaldatix.android.brivobex.network.rsp.SubjectResp
import com.tencent.mmkv.MMKV
import json.GsonProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PostBackPressCacheTask(
    private val activity: PostActivity,
    private val text: String,
    private val imageUris: List<Uri>,
    private val subjects: List<SubjectResp>
) {
    /**
     * The also block runs after withContext returns, so finishPage is called on the caller's
     * dispatcher rather than on IO.
     */
    suspend fun run() = withContext(Dispatchers.IO) {
        if (PostActivity.launcher.isElectionMode(activity.modeType)) {
            val cachePostData = PostActivity.DraftData(
                content = text,
                imgList = imageUris.map { it.toString() },
                selectTagList = subjects,
                city = activity.city,
                electionCamp = activity.electionCamp
            )
            try {
                MMKV.defaultMMKV()
                val json = GsonProvider.getGson().toJson(cachePostData)
                try {
                    // This key differs from the normal branch's key, so an election draft and a
                    // normal draft never overwrite each other.
                    MMKV.defaultMMKV().encode("key_post_cache_election_post", json)
                } catch (e: Exception) {
                    e.toString()
                }
            } catch (e: Exception) {
                e.toString()
            }
        } else {
            val cachePostData = PostActivity.DraftData(
                content = text,
                imgList = imageUris.map { it.toString() },
                selectTagList = subjects,
                city = activity.city,
                electionCamp = activity.electionCamp
            )
            try {
                MMKV.defaultMMKV()
                val json = GsonProvider.getGson().toJson(cachePostData)
                try {
                    MMKV.defaultMMKV().encode("key_post_cache_nor_post", json)
                } catch (e: Exception) {
                    e.toString()
                }
            } catch (e: Exception) {
                e.toString()
            }
        }
    }.also {
        activity.finishPage()
    }
}
