/*
 * Takes a finished share image file and its Uri and stores both on the activity. If the share
 * image dialog is hidden, it passes the Uri to the activity's pending callback. Otherwise it
 * passes the dialog, file and Uri to ShareImageSetter on the main thread.
 */
package app.share2

import android.net.Uri
import android.util.Log
import com.zaldatix.android.brivobex.ui.share.ShareAppActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import ui.dialog.ShareImageSetter
import java.io.File

class OnShareImageReady(private val activity: ShareAppActivity) : (File, Uri) -> Unit {
    override fun invoke(file: File, uri: Uri) {
        activity.imageFile = file
        activity.pendingUri = uri

        Log.e("ShareImage", "ShareImage shareImageUri=${activity.pendingUri}")

        val dialog = activity.shareImageDialog
        // A missing dialog counts as hidden, and so does one whose inner dialog is not showing.
        if (dialog == null || dialog.dialog?.isShowing != true) {
            activity.pendingCallback?.invoke(uri)
        } else {
            MainScope().launch {
                ShareImageSetter(dialog, file, uri)
            }
        }
    }
}
