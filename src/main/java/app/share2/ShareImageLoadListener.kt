/*
 * Receives the result of the bitmap load that ShareImageFileLoader starts. On success it writes
 * the bitmap as a JPEG into the shared Pictures collection through MediaStore, on the IO
 * dispatcher inside the activity's lifecycleScope. On success activity.imageFile is cleared after
 * that save; on failure it is cleared at once. Both callbacks return true.
 */
package app.share2

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.engine.GlideException
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.share.ShareAppActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.util.UUID

class ShareImageLoadListener(private val activity: ShareAppActivity) : RequestListener<Bitmap> {
    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        activity.lifecycleScope.launch {
            if (resource != null) {
                withContext(Dispatchers.IO) {
                    val context: Context = activity
                    // The name is the trimmed App_Name_Real string, an underscore and a random
                    // UUID, so repeated saves never share a display name.
                    val displayName =
                        activity.getString(R.string.App_Name_Real).trim() + "_" + UUID.randomUUID()
                    // Store the bitmap as a JPEG in the shared Pictures folder (Android 10 and later)
                    try {
                        // Below API 29 the whole block is skipped and nothing is written.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val contentResolver = context.contentResolver
                            val values = ContentValues()
                            values.put("_display_name", "$displayName.jpg")
                            values.put("mime_type", "image/jpg")
                            values.put("relative_path", Environment.DIRECTORY_PICTURES)
                            val uri = contentResolver.insert(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                values
                            )
                            if (uri != null) {
                                val stream = contentResolver.openOutputStream(uri)
                                if (stream != null) {
                                    // Quality 100 is the highest JPEG setting; the stream is
                                    // closed right after compress returns.
                                    resource.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                                    stream.close()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    Log.e("ShareImage", "ShareImage OtherShareUtil.saveBitmap suc")
                }
            }
            // This runs after the IO block finishes, so imageFile stays set while the save is in
            // progress.
            activity.imageFile = null
        }
        // Returning true tells Glide the listener has handled the result, so the request's target
        // is not notified.
        return true
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        activity.imageFile = null
        Log.e("ShareImage", "ShareImage OtherShareUtil.saveBitmap fail")
        return true
    }
}
