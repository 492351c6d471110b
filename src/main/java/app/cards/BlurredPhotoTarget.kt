/*
 * Shows a blurred copy of a loaded bitmap behind a news item, then loads the real photo. When
 * Glide delivers the bitmap, it is scaled to the dialog's content size, shrunk 100-fold in each
 * dimension, blurred with the RenderScript blur intrinsic and set on binding.icon. Whatever
 * happens to the blur, url is then loaded into ivNewsPhoto with a loading placeholder.
 */
package app.cards

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import app.binding.NewsItemBinding
import app.lifecycle.ImageLoader
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.ui.task.PictureLoadingDrawable
import com.zaldatix.android.brivobex.R

class BlurredPhotoTarget(
    private val dialog: ListenNewsPlayDialog,
    private val binding: NewsItemBinding,
    private val url: String,
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // A width or height of zero means the content size is not known yet, so the blur is
        // skipped; the photo load below still runs.
        if (dialog.contentWidth > 0 && dialog.contentHeight > 0) {
            val og = Bitmap.createScaledBitmap(
                resource,
                dialog.contentWidth,
                dialog.contentHeight,
                false
            )
            // Integer truncation sets the size, for example 1080x1920 becomes 10x19, so the blur
            // spreads over a large share of the image.
            val blurBitmap = Bitmap.createScaledBitmap(
                og,
                og.width.div(100f).toInt(),
                og.height.div(100f).toInt(),
                false
            )
            // The blur writes into this bitmap, which is the one finally shown in icon.
            val dstBitmap = Bitmap.createBitmap(blurBitmap)
            //blurred
            val inputBitmap = blurBitmap
            val outputBitmap = dstBitmap

            val rs = RenderScript.create(dialog.context)
            // No radius is set, so the intrinsic's default radius is used.
            val theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            val tmpIn = Allocation.createFromBitmap(rs, inputBitmap)
            val tmpOut = Allocation.createFromBitmap(rs, outputBitmap)
            theIntrinsic.setInput(tmpIn)
            theIntrinsic.forEach(tmpOut)
            // Copies the blurred pixels from the output allocation back into the bitmap.
            tmpOut.copyTo(outputBitmap)
            rs.destroy()
            binding.icon.setImageBitmap(dstBitmap)
        }
        // Runs on every delivery, whether or not the blur ran.
        ImageLoader.with(binding.ivNewsPhoto).load(url)
            .placeholder(
                PictureLoadingDrawable(
                    binding.ivNewsPhoto.context,
                    colorRes = R.color.bg_listen_news_dialog_cover
                )
            ).into(binding.ivNewsPhoto)
    }

    /**
     * Nothing is held that needs releasing here.
     */
    override fun onLoadCleared(placeholder: Drawable?) {

    }
}
