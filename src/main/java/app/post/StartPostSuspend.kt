/*
 * Publishes a user post. For each picked image URI it compresses up to three variants one at a
 * time, uploads the files, matches the returned values back to each image, and then sends the
 * text, city fields, subjects and images in one request. Progress is held in
 * PostViewModel.CacheInfo objects fetched per URI and type code: compression sets their file,
 * upload sets their value, and readiness checks between stages stop the run early. Each failure
 * path posts false to null on viewModel.ugcDetailLiveData and returns, while success saves and
 * reloads the news item before posting true with the response.
 */
package app.post

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import app.net.errors.RetryStateHolder
import app.popup.PostSuccessTipPop
import app.util.ImageUtils
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.model.City
import com.zaldatix.android.brivobex.model.PostContentImage
import com.zaldatix.android.brivobex.network.req.UgcPostContentReq
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import com.zaldatix.android.brivobex.network.rsp.SubjectResp
import com.zaldatix.android.brivobex.network.rsp.UgcDetailInfoRsp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext
import java.io.File
import java.util.UUID
import app.gcs.uploadFiles

/**
 * One instance carries everything for a single post. processImages decides whether the type 1
 * title image is produced, so each URI yields either three or two CacheInfo entries.
 */
class StartPostSuspend(
    private val uris: List<Uri>,
    private val viewModel: PostViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val content: String,
    private val city: City,
    private val subjects: List<SubjectResp>,
    private val processImages: Boolean
) {
    /**
     * The compression jobs are started in the caller's scope, and invoke suspends until they
     * finish. With an empty uris list, the whole image stage is skipped and contentImages stays
     * empty, so a text-only post is sent.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val contentImages = mutableListOf<PostContentImage>()
        var hasFailure = false

        if (uris.isNotEmpty()) {
            // 1. 先统一走一套串行压缩
            val cacheInfos = mutableListOf<PostViewModel.CacheInfo>()
            // A single permit lets only one job compress at a time, even though all jobs are
            // started together. It also means the unsynchronized cacheInfos list is only appended
            // to while the permit is held.
            val compressSemaphore = Semaphore(1)
            val compressJobs = mutableListOf<Deferred<Unit>>()

            // Example: two URIs with processImages true start six jobs and produce six CacheInfo
            // entries. With processImages false, they start four jobs.
            uris.forEachIndexed { index, uri ->

                // 标题图，原图
                if (processImages) {
                    val captureJob = scope.async {
                        compressSemaphore.acquire()
                        try {
                            // Type code 1 is the title image. It is sized by maxTitleLength and
                            // maxFileBytes.
                            val cacheInfo = viewModel.getCacheInfo(uri, 1)
                            cacheInfos.add(cacheInfo)
                            // Entries that are already ready or skipped are left as they are and
                            // are not compressed again.
                            if (!cacheInfo.isReady() && !cacheInfo.isSkipped()) {
                                val ext = viewModel.getExtension(NewsApplication.getInstance(), uri)
                                // When no extension is found, the file stays unset and the entry
                                // is still not ready, so the check after awaitAll treats it as a
                                // failure.
                                if (ext != null) {
                                    val tempFile = TempPostFiles.createTempPostFile(
                                        NewsApplication.getInstance(),
                                        "${index}_Original.$ext"
                                    )
                                    ImageUtils.compressImageToFile(
                                        NewsApplication.getInstance(),
                                        uri,
                                        viewModel.maxTitleLength,
                                        viewModel.maxTitleLength,
                                        viewModel.maxFileBytes,
                                        tempFile
                                    )
                                    cacheInfo.file = tempFile
                                }
                            }
                        } finally {
                            // The release runs in finally so that a failed compression cannot
                            // leave the permit held and block the remaining jobs.
                            compressSemaphore.release()
                        }
                    }
                    compressJobs.add(captureJob)
                }

                // 详情图，大图
                val contentJob = scope.async {
                    compressSemaphore.acquire()
                    try {
                        // Type code 2 is the large detail image. It is sized by maxTextLength and
                        // maxImageBytes.
                        val cacheInfo = viewModel.getCacheInfo(uri, 2)
                        cacheInfos.add(cacheInfo)
                        if (!cacheInfo.isReady() && !cacheInfo.isSkipped()) {
                            val ext = viewModel.getExtension(NewsApplication.getInstance(), uri)
                            if (ext != null) {
                                val tempFile = TempPostFiles.createTempPostFile(
                                    NewsApplication.getInstance(),
                                    "${index}_Big.$ext"
                                )
                                ImageUtils.compressImageToFile(
                                    NewsApplication.getInstance(),
                                    uri,
                                    viewModel.maxTextLength,
                                    viewModel.maxTextLength,
                                    viewModel.maxImageBytes,
                                    tempFile
                                )
                                cacheInfo.file = tempFile
                            }
                        }
                    } finally {
                        compressSemaphore.release()
                    }
                }
                compressJobs.add(contentJob)

                // 缩略图
                val thumbJob = scope.async {
                    compressSemaphore.acquire()
                    try {
                        // Type code 3 is the thumbnail. It passes maxDurationSec as both size
                        // bounds and uses maxCoverBytes as the byte limit.
                        val cacheInfo = viewModel.getCacheInfo(uri, 3)
                        cacheInfos.add(cacheInfo)
                        if (!cacheInfo.isReady() && !cacheInfo.isSkipped()) {
                            val ext = viewModel.getExtension(NewsApplication.getInstance(), uri)
                            if (ext != null) {
                                val tempFile = TempPostFiles.createTempPostFile(
                                    NewsApplication.getInstance(),
                                    "${index}_ThumbFile.$ext"
                                )
                                ImageUtils.compressImageToFile(
                                    NewsApplication.getInstance(),
                                    uri,
                                    viewModel.maxDurationSec,
                                    viewModel.maxDurationSec,
                                    viewModel.maxCoverBytes,
                                    tempFile
                                )
                                cacheInfo.file = tempFile
                            }
                        }
                    } finally {
                        compressSemaphore.release()
                    }
                }
                compressJobs.add(thumbJob)
            }
            // Awaiting all jobs is needed before cacheInfos is read, because every entry is added
            // from inside a job.
            compressJobs.awaitAll()
            compressJobs.clear()

            // 社区帖子正文准备就绪 {1："标题图", 2："大图", 3："缩略图"}
            for (cacheInfo in cacheInfos) {
                // At this stage, an entry that is skipped but not ready is still accepted.
                if (!cacheInfo.isReady() && !cacheInfo.isSkipped()) { // 检查不通过，且不是跳过检查导致的异常
                    hasFailure = true
                    break
                }
            }

            if (hasFailure) {
                viewModel.ugcDetailLiveData.postValue(false to null)
                return
            }

            // 2. 准备文件列表
            val filesToUpload = mutableListOf<File>()
            for (cacheInfo in cacheInfos) {
                val file = cacheInfo.file
                // Entries with no file, or whose file no longer exists on disk, are not uploaded.
                if (file != null && file.exists()) filesToUpload.add(file)
            }

            // 3. 调用封装好的上传逻辑
            val application = NewsApplication.getInstance()
            // The upload runs on the IO dispatcher. Its result is read as pairs of a key and a
            // value.
            val uploadResult = withContext(Dispatchers.IO) {
                uploadFiles(filesToUpload, application, lifecycleOwner)
            }

            // 4. 处理结果
            for (rsp in uploadResult) {
                for (cacheInfo in cacheInfos) {
                    // Results are matched to entries by comparing the key with the absolute path
                    // of the uploaded file. The first match takes the value.
                    if (rsp.key == cacheInfo.file?.absolutePath) {
                        cacheInfo.value = rsp.value
                        break
                    }
                }
            }

            for (cacheInfo in cacheInfos) {
                // This check requires every entry to be ready, whether or not it was skipped. An
                // entry that received no upload value fails here unless it was already ready.
                if (!cacheInfo.isReady()) {
                    hasFailure = true
                    break
                }
            }

            if (hasFailure) {
                viewModel.ugcDetailLiveData.postValue(false to null)
                return
            }

            // The entries are grouped back by URI. The LinkedHashMap keeps the URIs in the order
            // they first appear in cacheInfos, so each URI becomes one PostContentImage.
            val uriInfoMap = LinkedHashMap<Uri, MutableList<PostViewModel.CacheInfo>>()
            for (cacheInfo in cacheInfos) {
                val list = uriInfoMap.getOrPut(cacheInfo.uri) { mutableListOf() }
                list.add(cacheInfo)
            }
            for (entry in uriInfoMap.entries) {

                val options = BitmapFactory.Options()
                // Only the width and height are read, so the full image is never loaded into
                // memory. If no stream opens, the decode is skipped.
                options.inJustDecodeBounds = true  // 只解码尺寸，不解码像素
                NewsApplication.getInstance().contentResolver.openInputStream(entry.key)?.use { input ->
                    BitmapFactory.decodeStream(input, null, options)
                }

                val width = options.outWidth
                val height  = options.outHeight

                var cover: String = ""
                var bigPic: String = ""
                var thumbFile: String = ""

                for (cacheInfo in entry.value) {
                    // The type code picks the field. With processImages false there is no type 1
                    // entry, so cover stays empty.
                    when (cacheInfo.type) {
                        1 -> {
                            cover = cacheInfo.value
                        }
                        2 -> {
                            bigPic = cacheInfo.value
                        }
                        3 -> {
                            thumbFile = cacheInfo.value
                        }
                    }
                }

                // Only the large image and the thumbnail are required. An empty cover is allowed.
                if (bigPic.isEmpty() || thumbFile.isEmpty()) {
                    hasFailure = true
                }

                contentImages.add(
                    PostContentImage(
                        cover, bigPic, thumbFile, width, height
                    )
                )
            }

            // Failure is checked only after every URI has been processed, so one bad image still
            // ends the run without posting.
            if (hasFailure) {
                viewModel.ugcDetailLiveData.postValue(false to null)
                return
            }
        }

        // 5. 发布正文
        val postContent = UgcPostContentReq(
            content,
            city.stateName,
            city.cityName,
            city.serviceCityId,
            city.lat.toString(),
            city.lng.toString(),
            UUID.randomUUID().toString(),

            subjects,
            contentImages
        )

        // postContent, including its random UUID, is built once outside this block. Any retries
        // done by executeWithConfig therefore send the same identifier.
        val networkResult = RetryStateHolder.instance.executeWithConfig {
            postUgcContent(postContent)
        }
        val postCall: BaseResponse<UgcDetailInfoRsp>? = networkResult.data

        // Success requires a non-null response, an OK code and a non-null data body.
        if (postCall != null && postCall.isCodeOk() && postCall.data != null) {
            val infoRsp = postCall.data

            // 发布成功后，处理返回的 News 对象
            if (infoRsp != null) {
                val news = infoRsp.news
                if (news != null) {
                    // 从 RealPostContent 中提取关键信息
                    val realContent = news.realPostContent
                    // newsId comes from realPostContent and becomes 0 when that content is
                    // missing.
                    news.newsId = realContent?.newsId ?: 0L

                    // The item is saved and then loaded again by id, type and newsType. The
                    // follow-up work therefore uses the stored copy rather than the network
                    // object.
                    viewModel.repository.saveNews(news, false, false)

                    // 重新加载已保存的新闻
                    val savedNews = viewModel.repository.loadNews(news.newsId, news.type, news.newsType)

                    if (savedNews != null) {
                        // On the reloaded copy, userContent is set from realPostContent before the
                        // event is published.
                        savedNews.userContent = savedNews.realPostContent
                        viewModel.publishUserContentEvent(savedNews)

                        // The saved item is left in PostSuccessTipPop.pendingNews for the tip
                        // popup.
                        PostSuccessTipPop.pendingNews = savedNews
                    }
                }
            }

            // True is posted whenever the request succeeded, even when the response holds no news
            // item.
            viewModel.ugcDetailLiveData.postValue(true to infoRsp)
        } else {
            viewModel.ugcDetailLiveData.postValue(false to null)
        }
    }
}
