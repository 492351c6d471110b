package com.zaldatix.android.brivobex.ui.post

import app.binding.PostActivityBinding
import com.tencent.mmkv.MMKV

class AgreeGuidelinesClickAction(
    val binding: PostActivityBinding
) : () -> Unit {
    /**
     * Stores the agreement first, ignoring failures, then reuses the agree button's click
     * handling.
     */
    override fun invoke() {
        try {
            MMKV.defaultMMKV().encode("is_agree_community_guidelines", true)
        } catch (e: Exception) {
            e.toString()
        }
        binding.agreeButton.performClick()
    }

    /** From the post screen's binding: its post button is the agree button, its tip line the guidelines view. */
    constructor(binding: app.binding.PostBinding) :
        this(PostActivityBinding(binding.root, binding.tvPost, binding.tvTip))
}
