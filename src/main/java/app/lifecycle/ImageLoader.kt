package app.lifecycle

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zaldatix.android.brivobex.NewsApplication
import java.io.File

/**
 * The app's entry to Glide: with() gives the request manager bound to the given view, screen or
 * context; loadBitmap loads a picture at a size given in dp and hands back the bitmap.
 */
object ImageLoader {

    fun with(view: View): RequestManager = Glide.with(view)

    fun with(context: Context): RequestManager = Glide.with(context)

    fun with(activity: FragmentActivity): RequestManager = Glide.with(activity)

    @Suppress("DEPRECATION")
    fun with(activity: Activity): RequestManager = Glide.with(activity)

    fun with(fragment: Fragment): RequestManager = Glide.with(fragment)

    /** Glide's disk cache folder, or null where there is none. */
    fun glideCacheDir(context: Context): File? = Glide.getPhotoCacheDir(context)

    /** Loads url at widthDp x heightDp; callback runs on the main thread, and only on success. */
    fun loadBitmap(url: String?, widthDp: Float, heightDp: Float, callback: (Bitmap) -> Unit) {
        loadBitmapWithListener(url, widthDp, heightDp) { bitmap ->
            if (bitmap != null) callback(bitmap)
        }
    }

    /**
     * Loads url at widthDp x heightDp; callback runs on the main thread with the bitmap, or with
     * null when the load fails.
     */
    fun loadBitmapWithListener(url: String?, widthDp: Float, heightDp: Float, callback: (Bitmap?) -> Unit) {
        val context = NewsApplication.getInstance()
        val density = context.resources.displayMetrics.density
        val width = (widthDp * density).toInt().coerceAtLeast(1)
        val height = (heightDp * density).toInt().coerceAtLeast(1)
        Glide.with(context)
            .asBitmap()
            .load(url)
            .override(width, height)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    callback(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    callback(null)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }
}
