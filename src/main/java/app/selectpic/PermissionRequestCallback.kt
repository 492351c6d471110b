/*
 * Handles the camera permission result for the picture picker. On grant, it creates a timestamped
 * PNG file in a cache subfolder on the IO dispatcher. It stores the file and its FileProvider URI
 * on the activity and then launches pickLauncher with that URI. On denial with a rationale, it
 * shows the camera permission dialog, whose dismissal rechecks the permission.
 */
package app.selectpic

import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.base.BaseDialogFragment
import app.binding.CameraPermissionBinding
import app.util.createFile
import com.zaldatix.android.brivobex.ui.selectpic.SelectPicActivity
import permission.PermissionResultListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import ui.dialog.CameraPermissionDialog

class PermissionRequestCallback(private val activity: SelectPicActivity) : PermissionResultListener {

    // 申请权限后回调，返回结果
    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        // lifecycleScope cancels this work if the activity is destroyed.
        activity.lifecycleScope.launch {
            activity.cameraUri = withContext(Dispatchers.IO) {
                val file = File(
                    File(
                        activity.applicationContext.cacheDir.absolutePath
                                + File.separator + "temp_take_pic_cache"
                    ), "take_pic_" + System.currentTimeMillis() + ".png"
                )
                if (!file.exists()) file.createFile()
                activity.tempFile = file
                // The authority must match a declared FileProvider whose paths cover this file, or
                // getUriForFile throws.
                FileProvider.getUriForFile(
                    activity.applicationContext, activity.packageName + ".fileprovider",
                    file
                )
            }
            // 启动拍照获取图片
            activity.pickLauncher.launch(activity.cameraUri)
        }
    }

    // 申请权限后回调，返回结果
    override fun onDenied(permissions: MutableList<String>, showRationale: Boolean) {
        // A denial without a rationale to show does nothing here.
        if (showRationale) {
            val dialog: BaseDialogFragment<CameraPermissionBinding> = CameraPermissionDialog()
            dialog.showDialog(activity.supportFragmentManager, CameraRationaleDismissListener(activity))
        }
    }
}
