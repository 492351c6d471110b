/*
 * Backs a profile-style screen with LiveData for read counts, user topics, sign-out results and
 * reading duration, and it posts notice-badge counts to an event bus. Most work runs on
 * viewModelScope with the IO dispatcher and exceptionLogger, and results are posted to the
 * MutableLiveData fields. Sign-out starts in signOutThirdAuth, which reads the stored third-party
 * auth record, signs out of the provider for types 2 and 3, and then either clears the database
 * through refreshSignState or calls logout. cleanNewsNoticeBadge and showNoticeBadge share the
 * MMKV key unread_notice_count, and cleanNewsNoticeBadge also stores noticeRemindSeq.
 */
package app.home

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.util.NewsCoroutines.exceptionLogger
import app.bus.EventBusHolder
import app.http.api.RequestOptions
import json.GsonProvider as GsonUtils
import app.net.errors.RetryStateHolder as RetrofitService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.NoticeBadgeEvent
import com.zaldatix.android.brivobex.db.NewsDb
import com.zaldatix.android.brivobex.model.ThirdAuthModel
import com.zaldatix.android.brivobex.network.rsp.ReadDurationBean
import com.tencent.mmkv.MMKV

import java.io.File
import java.util.concurrent.CancellationException

class MeViewModel : ViewModel() {
    val newsDb = NewsDb.getDatabase(NewsApplication.getContext())

    val readCount = MutableLiveData<Int>()
    val signedOutStatus = MutableLiveData<Boolean>()

    val topics = MutableLiveData<List<String>>()

    val thirdPartySignedOut = MutableLiveData<Boolean>()

    val pendingFlag = MutableLiveData<Boolean>()
    val readDuration = MutableLiveData<ReadDurationBean>()
    var signInClient: GoogleSignInClient? = null

    /**
     * Only cleanNewsNoticeBadge reads this value, and nothing in this class assigns it, so callers
     * must set it before calling that method.
     */
    var noticeRemindSeq: Long = 0

    fun refreshSignState(thirdPartySign: Boolean) {
        // The target LiveData is chosen before launching, so true goes to thirdPartySignedOut or
        // to signedOutStatus only after the tables have been cleared.
        val deliver = if (thirdPartySign) thirdPartySignedOut else signedOutStatus
        viewModelScope.launch(Dispatchers.IO + exceptionLogger) {
            newsDb.clearAllTables()
            deliver.postValue(true)
        }
    }

    /**
     * Sums file lengths recursively; for example, a folder holding files of 10 and 20 bytes gives
     * 30. A null argument, an unlistable directory or any exception at a level counts as 0 for
     * that subtree.
     */
    fun dirSize(dir: File?): Long {
        if (dir == null) {
            return 0
        }
        try {
            if (dir.isDirectory) {
                var result: Long = 0
                val fileList = dir.listFiles()
                if (fileList != null) {
                    for (aFileList in fileList) { // 递归调用继续统计
                        result += dirSize(aFileList)
                    }
                }
                return result
            } else {
                return dir.length()
            }
        } catch (e: Exception) {
        }
        return 0
    }


    fun cleanNewsNoticeBadge() {
        // Runs in a fresh scope rather than viewModelScope, so clearing the ViewModel does not
        // cancel this cleanup.
        CoroutineScope(Dispatchers.IO + exceptionLogger).launch {
            NewsDb.getDatabase(NewsApplication.getContext()).pushNewsDao().deleteAll()

            try {
                //删除广播的数量
                MMKV.defaultMMKV().encode("unread_notice_count", 0L)
            } catch (e: Exception) {
                e.toString()
            }

            // The stored sequence is only ever raised: stored 3 with current 5 becomes 5, while
            // stored 5 with current 3 stays 5. A failed read leaves the local value at 0.
            var remindSeq = 0L
            try {
                remindSeq = MMKV.defaultMMKV().decodeLong("check_notice_remind_seq")
            } catch (e: Exception) {
                e.toString()
            }
            val currentSeq = noticeRemindSeq
            if (remindSeq < currentSeq) {
                try {
                    MMKV.defaultMMKV().encode("check_notice_remind_seq", currentSeq)
                } catch (e: Exception) {
                    e.toString()
                }
            }
        }
    }

    fun loadRead() {
        viewModelScope.launch(Dispatchers.IO + exceptionLogger) {
            // This collects for the ViewModel's lifetime and posts every new count; each call to
            // loadRead starts another collector.
            newsDb.readDao().readCountFlow().collectLatest {
                readCount.postValue(it)
            }
        }
    }

    fun loadUserTopics() {
        viewModelScope.launch(Dispatchers.IO + exceptionLogger) {
            val service = RetrofitService.instance
            // Asks for 7 topics. One callback posts an empty list and the other posts the response
            // list, so observers always get a list.
            service.collectFlow(service.requestFlow {
                val map = HashMap<String, Any>()
                map["count"] = 7
                getUserPreferencesTopics(map)
            }, RequestOptions(true) {
                it is CancellationException
            }, {
                topics.postValue(ArrayList())
            }, {
                topics.postValue(it.list)
            })
        }
    }

    /** Ends the signed-in session: a new guest session from the server; the outcome goes to signedOutStatus. */
    fun logout() {
        viewModelScope.launch(Dispatchers.IO + exceptionLogger) {
            MeLogoutCoroutine(signedOutStatus, this@MeViewModel)(this)
        }
    }

    fun signOutThirdAuth(activity: FragmentActivity, isPendingState: Boolean) {
        // A missing key or a failed read yields an empty string, which Gson parses to null; any
        // parse error also gives null.
        val authModel = try {
            val json = try {
                MMKV.defaultMMKV().decodeString("third_auth_key") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            GsonUtils.get().fromJson(json, ThirdAuthModel::class.java) as ThirdAuthModel?
        } catch (e: Exception) {
            e.toString()
            null
        }
        val success = {
            if (isPendingState) {
                // The tables are cleared here, and refreshSignState(false) clears them again
                // before posting true to signedOutStatus.
                viewModelScope.launch(Dispatchers.IO + exceptionLogger) {
                    //成功后退出登录
                    newsDb.clearAllTables()
                    refreshSignState(false)
                }
            } else
                logout()
        }
        // Failure is reported on the LiveData matching the pending state, while success goes
        // through logout (refreshSignState(false) in the pending state).
        val fail = {
            if (isPendingState)
                thirdPartySignedOut.postValue(false)
            else
                signedOutStatus.postValue(false)
        }
        // With no stored auth record, the method returns without posting to any LiveData.
        authModel ?: return
        // Only types 2 and 3 sign out of a provider; any other type ends the app session
        // directly.
        when (authModel.type) {
            2 -> {
                LoginManager.getInstance().logOut()
                success()
            }
            3 -> {
                val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).run {
                    requestIdToken(activity.getString(R.string.default_web_client_id))
                    requestEmail()
                    this.build()
                }
                // The client is created once and reused, so it stays tied to the first activity
                // passed in.
                if (signInClient == null)
                    signInClient = GoogleSignIn.getClient(activity, gso)
                signInClient?.signOut()
                    ?.addOnCompleteListener { success() }
                    ?.addOnCanceledListener { fail() }
                    ?.addOnFailureListener { fail() }
            }
            else -> success()
        }
    }

    suspend fun showNoticeBadge() {
        //获取push的新闻未读条数
        val pushCount = NewsDb.getDatabase(NewsApplication.getContext()).pushNewsDao().countByKey("resident_push") ?: 0
        // If reading the broadcast count fails, it counts as zero.
        val dispatchCount = try {
            //获取广播的未读条数
            MMKV.defaultMMKV().decodeLong("unread_notice_count")
        } catch (e: Exception) {
            e.toString()
            0L
        }

        // The total is capped at 99: for example, 80 push items plus 30 broadcasts gives 99. A
        // negative sum posts no event.
        val count = minOf(pushCount + dispatchCount.toInt(), 99)
        if (count >= 0) {
            val event = NoticeBadgeEvent(count)
            val bus = EventBusHolder.get()
            if (bus != null) {
                bus.post(false, NoticeBadgeEvent::class.java.name, event)
            }
        }
    }
}
