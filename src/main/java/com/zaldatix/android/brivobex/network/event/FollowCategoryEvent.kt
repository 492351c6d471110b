/*
 * Records a follow or unfollow of categories by expanding one posted event into one followCategory
 * JSON object per category id, each tagged with the same action.
 */
package com.zaldatix.android.brivobex.network.event

import android.content.Context
import analytics.EventHub
import analytics.HttpConfig
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import analytics.BaseEvent

class FollowCategoryEvent(
    private val categoryId: List<Int>,
    private val action: String
) : BaseEvent() {
    companion object {
        const val ACTION_FOLLOW = "follow"
        const val ACTION_UNFOLLOW = "unfollow"
        private const val EVENT = "followCategory"
        private const val CATEGORY_ID = "category_id"

        fun onEvent(categoryId: List<Int>, action: String) {
            // An empty id list is dropped here, so this helper never posts an event whose body
            // would be an empty array.
            if (categoryId.isNotEmpty()) {
                EventHub.post(FollowCategoryEvent(categoryId, action))
            }
        }
    }

    override fun getBody(context: Context?): JsonArray {
        val body = JsonArray()
        categoryId.forEach {
            val behavior = JsonObject()
            // The timestamp is read inside the loop, once for each object.
            behavior.addProperty("timestamp", HttpConfig.getTimestamp())
            behavior.addProperty(CATEGORY_ID, it)
            behavior.addProperty("event", EVENT)
            behavior.addProperty("action", action)
            body.add(behavior)
        }
        return body
    }

}
