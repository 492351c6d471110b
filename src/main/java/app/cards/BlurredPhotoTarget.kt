package app.cards

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import app.binding.NewsItemBinding
import app.ui.task.PictureLoadingDrawable
import com.zaldatix.android.brivobex.R

class BlurredPhotoTarget(
    private val dialog: ListenNewsPlayDialog,
    private val binding: NewsItemBinding,
    private val url: String,
) : q7.c_2<Bitmap>() {

    override fun f(resource: Bitmap, transition: r7.d_2<in Bitmap>?) {
        // Without a measured background size the blur is skipped, but the sharp photo below still
        // loads.
        if (dialog.photoBgWidth > 0 && dialog.photoBgHeight > 0) {
            val og = Bitmap.createScaledBitmap(
                resource,
                dialog.photoBgWidth,
                dialog.photoBgHeight,
                false
            )
            // Each side is cut to 1/100 before blurring, e.g. 1080x1920 becomes 10x19, so the blur
            // runs on very few pixels.
            val blurBitmap = Bitmap.createScaledBitmap(
                og,
                og.width.div(100f).toInt(),
                og.height.div(100f).toInt(),
                false
            )
            val dstBitmap = Bitmap.createBitmap(blurBitmap)
            //blurred
            val inputBitmap = blurBitmap
            val outputBitmap = dstBitmap

            // A new RenderScript context is created for every delivered bitmap and destroyed once
            // the result is copied out.
            val rs = RenderScript.create(dialog.context)
            val theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            val tmpIn = Allocation.createFromBitmap(rs, inputBitmap)
            val tmpOut = Allocation.createFromBitmap(rs, outputBitmap)
            theIntrinsic.setInput(tmpIn)
            theIntrinsic.forEach(tmpOut)
            // The script writes into the allocation, not the bitmap, so this copy is what fills
            // dstBitmap before it is shown.
            tmpOut.copyTo(outputBitmap)
            rs.destroy()
            binding.icon.setImageBitmap(dstBitmap)
        }
        // The sharp photo loads from url on every callback, whether or not the blur ran.
        mi.c_2.c(binding.ivNewsPhoto).n(url)
            .t(
                PictureLoadingDrawable(
                    binding.ivNewsPhoto.context,
                    backgroundColorSrc = R.color.bg_listen_news_dialog_cover
                )
            ).N(binding.ivNewsPhoto)
    }

    override fun e(placeholder: Drawable?) {

    }
}
