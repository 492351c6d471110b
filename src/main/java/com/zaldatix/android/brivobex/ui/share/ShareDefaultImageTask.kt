/*
 * Fills the background of the share screenshot with the given drawable or a fixed fallback. It
 * then posts onDone onto the share activity's handler.
 */
package com.zaldatix.android.brivobex.ui.share

import android.graphics.drawable.Drawable
import com.zaldatix.android.brivobex.R
import app.binding.ViewShareImageScreenshotBinding
import kotlin.jvm.internal.Ref

class ShareDefaultImageTask(
    val state: Ref.BooleanRef,
    val drawable: Drawable?,
    val binding: ViewShareImageScreenshotBinding,
    val activity: ShareAppActivity,
    val onDone: Runnable
) : Runnable {

    override fun run() {
        // The shared flag is set before the image, so onDone, which runs later as a posted
        // message, sees it set.
        state.element = true

        drawable?.let {
            binding.bgImageView.setImageDrawable(it)
        } ?: run {
            binding.bgImageView.setImageResource(R.drawable.menu_icon_bg)
        }

        ShareAppActivity.getHandler(activity).post(onDone)
    }
}
