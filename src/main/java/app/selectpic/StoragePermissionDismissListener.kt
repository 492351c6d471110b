/*
 * After the storage rationale dialog closes, reloads and redraws the image list in a lifecycle
 * coroutine if READ_MEDIA_IMAGES is held. Otherwise it closes the activity.
 */
package app.selectpic

import android.Manifest
import androidx.lifecycle.lifecycleScope
import app.base.DismissListener
import com.zaldatix.android.brivobex.ui.selectpic.SelectPicActivity
import permission.PermissionRequest
import kotlinx.coroutines.launch

class StoragePermissionDismissListener(private val activity: SelectPicActivity) :
    DismissListener {

    override fun dismiss() {
        if (PermissionRequest.hasPermission(activity, Manifest.permission.READ_MEDIA_IMAGES)) {
            activity.lifecycleScope.launch {
                activity.loadImages()
                activity.refreshPicList()
            }
        } else {
            activity.finish()
        }
    }

}
