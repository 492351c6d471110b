/*
 * Closes the share screen. Before that, it posts a ShareEvent on the app event bus when both
 * stored flags show that the share came from a grade-review flow and is done.
 */
package com.zaldatix.android.brivobex.ui.share

import app.bus.EventBusHolder
import com.zaldatix.android.brivobex.core.eventbus.ShareEvent
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Lambda

class ShareGradeReviewAction(val activity: ShareAppActivity) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        val gradeReviewShareDone = try {
            // A missing key or a read error counts as done.
            MMKV.defaultMMKV().decodeBool("grade_review_share_DONE", true)
        } catch (e: Exception) {
            e.toString()
            true
        }

        if (gradeReviewShareDone) {
            val fromGradeReview = try {
                // A missing key or a read error counts as false, so no event is posted.
                MMKV.defaultMMKV().decodeBool("grade_review_from_share_action", false)
            } catch (e: Exception) {
                e.toString()
                false
            }

            if (fromGradeReview) {
                EventBusHolder.instance.createBusViewModel()?.post(false, ShareEvent::class.java.name, ShareEvent())
            }
        }

        // The activity finishes whether or not the event was posted.
        activity.finish()
    }
}
