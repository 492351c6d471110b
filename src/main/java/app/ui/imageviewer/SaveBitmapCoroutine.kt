/*
 * Writes the activity's current bitmap as a PNG and reports the outcome with a toast and
 * updateDownloadState. On Android Q and newer it inserts a MediaStore image row under Pictures and
 * writes through the returned URI. Older versions write into the public Pictures directory when
 * storage permission is granted. Otherwise they either request the permission or, when an MMKV
 * flag is set, fall back to the app's own Download folder. An integer code carries the result from
 * the storage work to the main-thread block at the end: 0 is a gallery save, 1 failure, 2 a
 * permission request, 4 a save to the app folder.
 */
package app.ui.imageviewer

import android.Manifest
import android.content.ContentValues
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.util.ImageUtils
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.news.detail.image.ImageViewerActivity
import com.tencent.mmkv.MMKV
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ImageViewerActivity.saveGlideBitmap2() {
    val application = NewsApplication.getApplication()
    val bitmap1 = bitmap
    // Nothing is saved and no state is reported for a missing, recycled or zero-sized bitmap.
    if (bitmap1 == null || bitmap1.isRecycled) {
        return
    }
    if (bitmap1.width <= 0) {
        return
    }
    if (bitmap1.height <= 0) {
        return
    }
    // Stays 0 unless a branch or the catch below sets it, and 0 is reported as a successful save
    // to the gallery.
    var code = 0
    val filename = generateFileName()
    var fileOutputStream: OutputStream? = null
    var file: File? = null
    try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //图片地址
            val resolver = contentResolver
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "${filename}.png")
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            val insertUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            fileOutputStream = insertUri?.let { resolver.openOutputStream(it) }
        } else {
            val writePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE
            if (ContextCompat.checkSelfPermission(this@saveGlideBitmap2, writePermission)
                == PackageManager.PERMISSION_GRANTED
            ) {
                val path =
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES
                    ).toString()
                file = File(path, "${filename}.png")
                fileOutputStream = FileOutputStream(file)
            } else {
                // When no rationale should be shown, the MMKV flag decides between asking for the
                // permission with request code 10001 and saving into the app-specific Download
                // directory instead.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        this@saveGlideBitmap2, writePermission
                    )
                ) {
                    val hasRequestWriteStorage = try {
                        MMKV.defaultMMKV().decodeBool("req_write_store_special", false)
                    } catch (e: Exception) {
                        e.toString()
                        false
                    }
                    if (!hasRequestWriteStorage) {
                        ActivityCompat.requestPermissions(
                            this@saveGlideBitmap2, arrayOf(writePermission), 10001
                        )
                        code = 2
                    } else {
                        val fileDir = ContextWrapper(this@saveGlideBitmap2).getExternalFilesDir("Download")
                        if (fileDir != null) {
                            if (!fileDir.exists()) {
                                fileDir.mkdir()
                            }
                            // An existing file with the same name is deleted first, so the new PNG
                            // replaces it.
                            val fil = File(fileDir, "${filename}.png")
                            if (fil.exists()) {
                                fil.delete()
                            }
                            fileOutputStream = FileOutputStream(fil)
                            val absolutePath = fileDir.absolutePath
                            // lastPath keeps only the part from "Android" onward for the code-4
                            // toast; for example /storage/emulated/0/Android/data/x/files/Download
                            // becomes Android/data/x/files/Download.
                            val indexOfAndroid = fileDir.toString().indexOf("Android")
                            if (indexOfAndroid != -1) {
                                ImageUtils.lastPath = absolutePath.subSequence(indexOfAndroid, absolutePath.length).toString()
                            }
                            code = 4
                        } else {
                            code = 1
                        }
                    }
                } else {
                    ActivityCompat.requestPermissions(
                        this@saveGlideBitmap2, arrayOf(writePermission), 10000
                    )
                    code = 2
                }
            }
        }

        fileOutputStream?.let {
            // Quality 100 is passed, but PNG is lossless, so the value has no effect on the
            // output.
            bitmap1.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        code = 1
    } finally {
        // Closing and the media-scanner broadcast run even after a failure; the broadcast is sent
        // only when the pre-Q public file was created, so the gallery can pick it up.
        try {
            fileOutputStream?.close()
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                file?.let {
                    intent.data = Uri.fromFile(file)
                    sendBroadcast(intent)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    // Code 2 matches no branch, so after a permission request no toast appears and
    // updateDownloadState is not called.
    withContext(Dispatchers.Main) {
        when (code) {
            0 -> {
                NewsUiUtils.showToast(application.getString(R.string.App_SaveToGallery))
                this@saveGlideBitmap2.updateDownloadState(true)
            }
            1 -> {
                NewsUiUtils.showToast(application.getString(R.string.App_Save_Image_Fail))
                this@saveGlideBitmap2.updateDownloadState(false)
            }
            4 -> {
                NewsUiUtils.showToast(application.getString(R.string.App_SaveTo, ImageUtils.lastPath))
                this@saveGlideBitmap2.updateDownloadState(true)
            }
        }
    }
}
