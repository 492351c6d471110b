package app.gcs

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.network.req.GcsFileTokenReq
import java.io.File
import java.util.UUID

/**
 * Uploads the files into the folder the server hands out with an upload token, a few at a time.
 * The result maps each file's absolute path to the address it was stored at, or "" when its
 * upload failed; without a token or folder every file maps to "".
 */
suspend fun uploadFiles(files: List<File>, context: Context, owner: LifecycleOwner): Map<String, String> {
    val result = LinkedHashMap<String, String>()
    files.forEach { result[it.absolutePath] = "" }
    if (files.isEmpty()) return result

    val tokenResult = RetryStateHolder.instance.executeWithConfig {
        requestUploadToken(GcsFileTokenReq(files[0].name))
    }
    val tokenRsp = tokenResult.data?.data
    val folder = tokenRsp?.folder
    if (tokenResult.exception != null || tokenRsp?.token.isNullOrEmpty() || folder.isNullOrEmpty()) {
        return result
    }
    PathUtil.accessToken = tokenRsp?.token

    // Each file gets a unique name in the folder; the extension is kept so the type can be told.
    val uploads = files.map { file ->
        val name = UUID.randomUUID().toString() + (if (file.extension.isEmpty()) "" else ".${file.extension}")
        Triple(file, file.name, name)
    }
    val uploaded = UploadFilesCoroutine(uploads, folder)()
    uploaded.forEach { (path, names) -> result[path] = names.second }
    return result
}
