/*
 * Reports a review star score as a one-object JSON array, posted through the companion's
 * onReviewRateEvent.
 */
package com.zaldatix.android.brivobex.network.event

import android.content.Context
import analytics.EventHub
import analytics.HttpConfig
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import analytics.BaseEvent

class ReviewRateEvent(private val score: Int) : BaseEvent() {
    companion object {
        private const val EVENT = "reviewStars"
        private const val SCORE = "score"

        fun onReviewRateEvent(score: Int) {
            EventHub.post(ReviewRateEvent(score))
        }
    }

    override fun getBody(context: Context?): JsonArray {
        return JsonArray().apply {
            // Any exception while building the object is printed and swallowed, so the body comes
            // back as an empty array.
            try {
                val js = JsonObject()
                js.addProperty("timestamp", HttpConfig.getTimestamp())
                js.addProperty(SCORE, score)
                js.addProperty("event", EVENT)
                add(js)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
