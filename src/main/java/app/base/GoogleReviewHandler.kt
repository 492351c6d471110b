/*
 * On a review event, requests an in-app review unless the MMKV flag grade_review_has_show_google
 * is set, with a failed read counted as unset; the dialog queue's deQueue runs only from that
 * request's completion callback.
 */
package app.base

import com.zaldatix.android.brivobex.core.eventbus.GoogleReviewEvent
import com.zaldatix.android.brivobex.ui.MainActivity
import com.tencent.mmkv.MMKV
import app.util.NewsUiUtils

class GoogleReviewHandler(val activity: MainActivity) : (GoogleReviewEvent) -> Unit {
    override fun invoke(event: GoogleReviewEvent) {
        val hasShown = try { MMKV.defaultMMKV().decodeBool("grade_review_has_show_google", false) } catch (e: Exception) { e.toString(); false }
        if (!hasShown) NewsUiUtils.requestInAppReview(activity) { activity.dialogQueue.deQueue() }
    }
}
