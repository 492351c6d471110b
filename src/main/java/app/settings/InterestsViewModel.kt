package app.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bus.EventBusHolder
import app.holders.SearchHistoryRepository
import app.http.api.ErrorPredicate
import app.http.api.RequestOptions
import json.GsonProvider
import app.net.errors.RetryStateHolder
import app.net.errors.UserSession
import app.util.NewsCoroutines
import com.zaldatix.android.brivobex.core.eventbus.PreferenceEvent
import com.zaldatix.android.brivobex.core.eventbus.RefreshUserEvent
import com.zaldatix.android.brivobex.model.AuthModel
import com.zaldatix.android.brivobex.network.req.PreferenceReq
import com.zaldatix.android.brivobex.network.rsp.NewsCategory
import com.zaldatix.android.brivobex.network.rsp.NewsTopCategory
import com.zaldatix.android.brivobex.network.rsp.PreferenceRes
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import taldavan.task.TaldaVanRefreshTask
import java.util.concurrent.CancellationException

/**
 * Holds the category lists and the save, follow and sync outcomes for the interest and preference
 * screens.
 */
class InterestsViewModel : ViewModel() {
    val disposables: SearchHistoryRepository = SearchHistoryRepository()

    val categories: MutableLiveData<List<NewsCategory>> = MutableLiveData<List<NewsCategory>>()
    val topCategories = MutableLiveData<List<NewsTopCategory>>()
    val saveResult = MutableLiveData<Boolean>()
    val syncResult = MutableLiveData<Boolean>()
    val followResult = MutableLiveData<Boolean>()

    private val oldSelectedCategoryIds = mutableListOf<Int>()


    /**
     * False for a null category and when no preference ids are stored.
     */
    fun isPreferred(category: NewsCategory?): Boolean {
        return category != null && UserSession.getPreferenceCategoryIds()?.contains(category.id) ?: false
    }

    fun isFollowed(category: NewsCategory?): Boolean = isPreferred(category)

    /**
     * Loads the top categories (from the network when needed); the screen reads the cached list
     * once this posts.
     */
    fun loadTopCategories() {
        viewModelScope.launch(Dispatchers.IO + NewsCoroutines.exceptionLogger) {
            topCategories.postValue(disposables.getNewsMediaCategoryTopList(true))
            // With the top list cached, the categories themselves are loaded and posted.
            RequestCategoriesCoroutine(this@InterestsViewModel).invokeSuspend()
        }
    }

    /**
     * Follows the category when it is not preferred yet, unfollows it otherwise; the outcome is
     * posted to followResult.
     */
    suspend fun toggleFollow(category: NewsCategory) {
        try {
            FollowCategoryCoroutine(this, category).invokeSuspend()
            followResult.postValue(true)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            followResult.postValue(false)
        }
    }

    fun savePreferences(selectedIds: List<Int>) {
        val authModel = readAuthModel()

        // Replaces the stored list rather than merging; skipped entirely when no stored model,
        // user or category list exists.
        authModel?.user?.preferenceCategories?.apply {
            clear()
            addAll(selectedIds)
            saveAuthModel(authModel)
            UserSession.clearUserCache()
            UserSession.logAuthConfig()
        }

        // Posted as true even when nothing was stored above.
        saveResult.postValue(true)
        // syncCategory reads the list back from storage, so it must run after the save above.
        syncCategory(syncResult)

    }

    companion object {
        /**
         * Any read or parse failure yields null rather than throwing.
         */
        private fun readAuthModel(): AuthModel? {
            return try {
                val kv = MMKV.defaultMMKV()
                val json = try {
                    kv.decodeString("key_auth_model") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                GsonProvider.getGson().fromJson(json, AuthModel::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
        }

        /**
         * Failures are swallowed, so callers cannot tell whether the write happened.
         */
        private fun saveAuthModel(model: AuthModel) {
            try {
                val kv = MMKV.defaultMMKV()
                val json = GsonProvider.getGson().toJson(model)
                try {
                    kv.encode("key_auth_model", json)
                } catch (e: Exception) {
                    e.toString()
                }
            } catch (e: Exception) {
                e.toString()
            }
        }


        // Uploads the locally stored preferred categories and refreshes the cached user on success
        fun syncCategory(syncResult: MutableLiveData<Boolean>?) {
            // This scope is not tied to the ViewModel, so the upload outlives the screen; uncaught
            // errors go to exceptionLogger.
            CoroutineScope(Dispatchers.IO + NewsCoroutines.exceptionLogger).launch {
                val selectedIds = readAuthModel()?.user?.preferenceCategories
                // With no stored list nothing is sent, and syncResult is never posted.
                if (selectedIds != null) {
                    val flow = RetryStateHolder.instance.requestFlow {
                        updatePreference(PreferenceReq(selectedIds))
                    }

                    RetryStateHolder.instance.collectFlow(
                        flow,
                        RequestOptions(
                            ignoreErrors = true,
                            filter = object : ErrorPredicate {
                                // kotlinx CancellationException is an alias of this type, so
                                // coroutine cancellation is classified here.
                                override fun test(throwable: Throwable): Boolean {
                                    return throwable is CancellationException
                                }
                            }
                        ),
                        onError = { throwable: Throwable ->
                            try {
                                // Records the last upload outcome for later reads.
                                MMKV.defaultMMKV().encode("key_save_preference_success", false)
                            } catch (e: Exception) {
                                e.toString()
                            }

                            syncResult?.postValue(false)

                        }) { res: PreferenceRes? ->
                        val preferenceRes = res ?: return@collectFlow

                        UserSession.syncUserLocation(preferenceRes.user)

                        try {
                            MMKV.defaultMMKV().encode("key_save_preference_success", true)
                        } catch (e: Exception) {
                            e.toString()
                        }

                        // Re-read after the request, then replaced with the server's user; skipped
                        // when nothing is stored.
                        val authModel = readAuthModel()

                        authModel?.apply {
                            preferenceRes.user?.let { this.user = it }
                            saveAuthModel(this)
                            UserSession.clearUserCache()
                        }


                        // Posted after the local store is updated, so listeners read the new user.
                        EventBusHolder.instance.createBusViewModel()?.postSecondary(
                            true, PreferenceEvent::class.java.name, PreferenceEvent(true)
                        )

                        syncResult?.postValue(true)

                        // RefreshUserEvent is posted only once the follow info update completes.
                        TaldaVanRefreshTask.updateUserInfo(object : TaldaVanRefreshTask.Callback2 {
                            override fun onComplete() {
                                EventBusHolder.instance.createBusViewModel()
                                    ?.post(
                                        false,
                                        RefreshUserEvent::class.java.name,
                                        RefreshUserEvent()
                                    )
                            }
                        })
                    }
                }
            }
        }

    }
}
