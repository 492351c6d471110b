/*
 * Holds the post screen's state and its background work. Each picked file is tracked as a
 * CacheInfo keyed by uri and file type, which keeps the compressed copy and the uploaded URL; the
 * shared list is locked so one key never gets two entries. Size and length limits sit beside three
 * LiveData results that the coroutines fill with postValue. After a post is published, its news is
 * sorted by city into one of three event types and sent on the event bus.
 */
package app.post

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.location.CityLocator
import app.news.tag.LocalFollowCityRepository
import app.repository.offline.NewsRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalvator.ads.admanager.log.ThrowableLogHelper
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.core.eventbus.PostUserContentEvent
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.rsp.ElectionDetailInfoRsp
import com.zaldatix.android.brivobex.network.rsp.SubjectResp
import com.zaldatix.android.brivobex.network.rsp.UgcDetailInfoRsp
import app.bus.EventBus
import app.bus.EventBusHolder
import fileutil.FileHelper
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PostViewModel : ViewModel() {
    /**
     * The repository instance is fetched on the first read of repository, not when the view model
     * is built.
     */
    val cacheRepoLazy = lazy { NewsRepository.instance }
    val repository: NewsRepository
        get() = cacheRepoLazy.value

    class CacheInfo(val uri: Uri, val fileType: Int) {
        var cachedFile: File? = null
        var text: String = ""

        /**
         * Needs both a set path and a file still on disk, so it turns false after
         * clearTempPostCache deletes the folder.
         */
        fun isCached(): Boolean {
            return cachedFile != null && cachedFile!!.exists()
        }

        fun hasText(): Boolean {
            return text.length > 0
        }

        // The post upload reads the entry under these names.
        var file: File?
            get() = cachedFile
            set(value) { cachedFile = value }
        var value: String
            get() = text
            set(value) { text = value }
        val type: Int get() = fileType

        /** The file is uploaded and its URL is known. */
        fun isReady() = hasText()

        /** A compressed file is already there, so compression is skipped. */
        fun isSkipped() = isCached()
    }

    var fileIds = hashSetOf<Long>()
    val pendingFiles = ArrayList<SubjectResp>()
    private val cacheInfos = ArrayList<CacheInfo>()

    /**
     * One entry per uri and file type pair: the same uri picked as a different type gets its own
     * entry.
     */
    internal fun getCacheInfo(
        uri: Uri,
        fileType: Int
    ): CacheInfo {
        try {
            synchronized(cacheInfos) {
                // The lookup and the add both run under the lock, so two threads asking for the
                // same new key share one entry.
                return cacheInfos.firstOrNull { it.uri == uri && it.fileType == fileType } ?: return CacheInfo(
                    uri,
                    fileType
                ).also { cacheInfos.add(it) }
            }
        } catch (e: Throwable) {
            // Logging is wrapped so that a failure while reporting cannot escape this method.
            try {
                FirebaseCrashlytics.getInstance().setCustomKey("getCacheInfo", ThrowableLogHelper.exception(e))
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (e: Exception) {
                e.toString()
            }
            return CacheInfo(uri, fileType)
        }
    }

    /**
     * The content resolver gives the MIME type, which MimeTypeMap then maps to an extension; the
     * result may be null.
     */
    internal fun getExtension(context: Context, uri: Uri): String? {
        val mine = context.contentResolver.getType(uri)
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(mine)
    }

    val maxTitleLength = 4000
    /**
     * Byte limits are in binary units: 5 * 1024 * 1024 is 5,242,880 bytes here, 307,200 for images
     * and 51,200 for covers.
     */
    val maxFileBytes = 5 * 1024 * 1024 //5mb
    val maxTextLength = 2000
    val maxImageBytes = 300 * 1024 //300kb
    val maxDurationSec = 600 //10min
    val maxCoverBytes = 50 * 1024 //50kb
    val postMsgTag = "POST_MSG"

    /**
     * The triple holds whether paging is finished, that page's subjects, and the page number, as
     * posted by SubjectListCoroutine.
     */
    val subjectListLiveData = MutableLiveData<Triple<Boolean, List<SubjectResp>, Int>>()

    fun getSubjectList(page: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            SubjectListCoroutine(viewModel = this@PostViewModel, page = page).run()
        }
    }

    val ugcDetailLiveData = MutableLiveData<Pair<Boolean, UgcDetailInfoRsp?>>()


    val electionDetailLiveData = MutableLiveData<Pair<Boolean, ElectionDetailInfoRsp?>>()

    // The post screen observes the results under these names.
    val subjectListData get() = subjectListLiveData
    val postResultData get() = ugcDetailLiveData
    val electionPostResultData get() = electionDetailLiveData


    /**
     * Event type 1 means the post's city is the current city, 2 means a followed city, and 0 means
     * neither.
     */
    internal suspend fun publishUserContentEvent(newsInfo: News) {
        val cityId = newsInfo.userContent?.cityId.orEmpty()
        val area3 = newsInfo.userContent?.area3.orEmpty()
        // An empty city id never counts as the current city.
        val isCurrentCity = cityId.isNotEmpty() && cityId == CityLocator.instance.getCurrentCityId()

        if (isCurrentCity) {
            postEvent(1, newsInfo)
            return
        }

        // Only reached when the city is not current, so the follow list is fetched just when it is
        // needed.
        val followList = LocalFollowCityRepository.getFollowFromNet()
        val isFollowingCity = followList.any { it.isSameCity(cityId, area3) }

        if (isFollowingCity) {
            postEvent(2, newsInfo)
        } else {
            postEvent(0, newsInfo)
        }
    }

    private fun postEvent(type: Int, newsInfo: News) {
        val postUserContentEvent = PostUserContentEvent(type, newsInfo)
        // The event goes out under its class name; when the bus is null, nothing is posted.
        EventBusHolder.instance.getBus()?.post(
            false,
            PostUserContentEvent::class.java.name,
            postUserContentEvent,
        )
    }

    /**
     * Deletes the same folder that TempPostFiles builds, which drops every compressed copy that
     * CacheInfo entries point to.
     */
    fun clearTempPostCache() {
        val context = NewsApplication.getAppContext()
        val cacheDir = File("${context.cacheDir.absolutePath}${File.separator}temp_post_cache")
        FileHelper.delete(cacheDir)
    }
}
