/*
 * Records agreement to the community guidelines in default MMKV storage, hides labelThree, then
 * posts a DelayedPostRunnable built from the activity, binding and 6 to run on the input view 500
 * ms later. A storage error is caught, so the hide and post still happen.
 */
package com.zaldatix.android.brivobex.ui.comment

import android.view.View
import com.tencent.mmkv.MMKV
import app.binding.InputBarBinding
import v2.DelayedPostRunnable

internal class AgreeGuidelinesDismiss(
    private val binding: InputBarBinding,
    private val activity: NewsCommentActivity,
) : () -> Unit {
    override fun invoke() {
        try {
            MMKV.defaultMMKV().encode("is_agree_community_guidelines", true)
        } catch (e: Exception) {
            e.toString()
        }
        binding.labelThree.visibility = View.GONE
        binding.input.postDelayed(DelayedPostRunnable(activity, binding, 6), 500L)
    }
}
