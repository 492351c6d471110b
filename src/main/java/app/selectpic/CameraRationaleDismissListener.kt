/*
 * After the camera rationale dialog closes, opens the activity's camera if camera permission is
 * now held, and otherwise does nothing.
 */
package app.selectpic

import android.Manifest
import app.base.DismissListener
import com.zaldatix.android.brivobex.ui.selectpic.SelectPicActivity
import permission.PermissionRequest

class CameraRationaleDismissListener(private val activity: SelectPicActivity) :
    DismissListener {

    override fun dismiss() {
        // 继续检查相机权限
        if (PermissionRequest.hasPermission(activity, Manifest.permission.CAMERA)) {
            activity.openCamera()
        }
    }

}
