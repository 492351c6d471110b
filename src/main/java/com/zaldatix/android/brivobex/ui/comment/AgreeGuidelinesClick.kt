/*
 * Saves agreement to the community guidelines in default MMKV storage, ignoring any storage error,
 * then fires a programmatic click on labelTwo.
 */
package com.zaldatix.android.brivobex.ui.comment

import com.tencent.mmkv.MMKV
import app.binding.InputBarBinding

internal class AgreeGuidelinesClick(
    private val binding: InputBarBinding,
) : () -> Unit {
    override fun invoke() {
        try {
            MMKV.defaultMMKV().encode("is_agree_community_guidelines", true)
        } catch (e: Exception) {
            e.toString()
        }
        binding.labelTwo.performClick()
    }
}
