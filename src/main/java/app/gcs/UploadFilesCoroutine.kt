/*
 * Uploads files into one remote folder, with at most three uploads running at a time, and returns
 * a map from each file's absolute path to its second triple value and upload path. Each file runs
 * in its own child coroutine. The result is produced only after every child has finished. A failed
 * upload has its upload path emptied in the map.
 */
package app.gcs

import android.util.Log
import app.http.api.ApiDelegate
import app.net.errors.RetryStateHolder.Companion.instance as ApiHttpClient
import com.jalvator.ads.admanager.log.ThrowableLogHelper
import java.io.EOFException
import java.io.File
import java.net.URLConnection
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Each triple holds a file, a value passed through to the result, and a name appended to folder to
 * form the upload path.
 */
class UploadFilesCoroutine(
    private val files: List<Triple<File, String, String>>,
    private val folder: String
) {

    suspend operator fun invoke() = coroutineScope {
        // 协程Job列表
        val jobList = mutableListOf<Job>()
        // 存放文件path和对应的上传路径，上传失败时上传路径置空
        val fileHookMap = hashMapOf<String, Pair<String, String>>()
        // 控制上传并发
        val semaphore = Semaphore(3)
        files.forEach {
            val job: Job = launch {
                // A coroutine starts at once for every file, but only three at a time can get past
                // this point until a permit is released.
                semaphore.acquire()
                try {
                    // Folder "uploads" with name "x.jpg" gives "uploads/x.jpg".
                    val folderFile = "$folder/${it.third}"
                    // The entry is recorded before the request so that a failure can blank its
                    // path later; files with the same absolute path share one entry.
                    fileHookMap[it.first.absolutePath] = Pair(it.second, folderFile)
                    // 上传文件
                    val urlResult = ApiDelegate.request(ApiHttpClient) {
                        // 按文件名推断类型，推断不出时用 image/*
                        val guessed: String? = try {
                            URLConnection.guessContentTypeFromName(it.first.name)
                        } catch (e: Throwable) {
                            null
                        }
                        val contentType = if (guessed.isNullOrEmpty()) "image/*" else guessed
                        contentType.toMediaType()
                        uploadFile(
                            folderFile,
                            "Bearer ${PathUtil.accessToken}",
                            it.first.asRequestBody(contentType.toMediaType())
                        )
                    }
                    val exception = urlResult.exception
                    // Both no exception and an EOFException count as success, and the entry then
                    // keeps its upload path.
                    if (exception != null && exception !is EOFException) {
                        // 异常
                        val first = fileHookMap[it.first.absolutePath]?.first
                        if (first != null) {
                            // The second value is kept and the path is emptied to mark this file
                            // as failed.
                            fileHookMap[it.first.absolutePath] = Pair(first, "")
                            ThrowableLogHelper.exception(exception)
                            Log.d("POST_MSG", "uploadFileToGcs onCompleted 没成功")
                        }
                        return@launch
                    } else {
                        // 成功
                        it.first.absolutePath
                        it.third
                    }
                } finally {
                    // The release is in finally so that a failure or a cancellation after acquire
                    // still frees the permit for the uploads waiting on it.
                    semaphore.release()
                }
            }
            jobList.add(job)
        }
        // Waits for every upload and then returns the map as the result of invoke.
        joinAll(*jobList.toTypedArray())
        jobList.clear()
        fileHookMap
    }
}
