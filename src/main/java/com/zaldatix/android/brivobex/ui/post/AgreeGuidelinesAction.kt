package com.zaldatix.android.brivobex.ui.post

import android.view.View
import app.binding.PostActivityBinding
import com.tencent.mmkv.MMKV

class AgreeGuidelinesAction(
    val binding: PostActivityBinding,
    val activity: PostActivity
) : () -> Unit {
    override fun invoke() {
        // If storing the agreement fails, the guidelines view still hides.
        try {
            MMKV.defaultMMKV().encode("is_agree_community_guidelines", true)
        } catch (e: Exception) {
            e.toString()
        }
        binding.guidelinesView.visibility = View.GONE
        activity.scrollToKeyboard()
    }

    /** From the post screen's binding: its tip line is the guidelines view, its post button the agree button. */
    constructor(binding: app.binding.PostBinding, activity: PostActivity) :
        this(PostActivityBinding(binding.root, binding.tvPost, binding.tvTip), activity)
}
