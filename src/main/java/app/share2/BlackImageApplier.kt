/*
 * Marks the media image as applied, shows the drawable or a fallback resource in the binding's
 * image view, then posts call to the main handler.
 */
package app.share2

import android.graphics.drawable.Drawable
import app.binding.ConstraintImageTextBinding
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.share.ShareAppActivity
import kotlin.jvm.internal.Ref

public class BlackImageApplier(
  private val hasSetImage: Ref.BooleanRef,
  private val drawable: Drawable?,
  private val binding: ConstraintImageTextBinding,
  private val activity: ShareAppActivity,
  private val call: Runnable
) : Runnable {
  override fun run() {
    // The flag is set even for a null drawable, so a failed load still counts as applied.
    hasSetImage.element = true
    if (drawable != null) {
      binding.image.setImageDrawable(drawable)
    } else {
      binding.image.setImageResource(R.drawable.menu_icon_bg)
    }
    activity.mainHandler.post(call)
  }
}
