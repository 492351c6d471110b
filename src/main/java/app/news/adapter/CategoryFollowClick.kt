/*
 * Toggles following of one category tag when its chip is clicked, keeping the state in a boolean
 * reference shared with whoever built the handler. A click reports analytics, forwards to the
 * holder's callback and flips the state. On follow it shows a toast, plus a report dialog when the
 * holder's event is "NewsDetail" and the context resolves to a FragmentActivity. It then edits the
 * preferred categories in the auth model cached in MMKV, posts a follow or unfollow event,
 * notifies the user session, starts a background category sync and finally restyles the chip.
 */
package app.news.adapter

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.activity.ActivityUtils
import json.getGson
import app.selnetix.TrackingEvent
import app.preference.PreferenceSync
import app.net.errors.UserSession
import app.util.NewsCoroutines.exceptionLogger as CoroutineErrorHandler
import app.util.UpEventHelper
import app.util.showToast
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.AuthModel
import com.zaldatix.android.brivobex.network.event.FollowCategoryEvent
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.dialog.ActionSourceType
import ui.dialog.ReportDialogFragment

class CategoryFollowClick(
    private val holder: CategoryViewHolder,
    private val detailFlag: Boolean,
    private val followState: Ref.BooleanRef,
    private val categoryId: Int,
    private val tagName: String
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        UpEventHelper.reportEventVarargs("NewsTag_Click", "Type", "Category", "From", holder.event)

        holder.onClickLister.invoke(view, detailFlag, TrackingEvent.DETAIL_CLICK_TAG_OTHERS)
        val newFollowState = !followState.element
        followState.element = newFollowState
        if (newFollowState) {
            // The interaction key joins id and tag name, e.g. id 12 and tag "Sports" give
            // "12_Sports".
            UpEventHelper.recordInterAct("${categoryId}_$tagName")
            UpEventHelper.recordFollowAct("${categoryId}_$tagName")
        }
        if (newFollowState) {
            val tips = holder.binding.root.context.getString(R.string.App_Followed, tagName)
            showToast(tips)
            if (holder.event == "NewsDetail") {
                val context = holder.binding.root.context
                val activity = ActivityUtils.getActivity(context)
                if (activity != null && activity is FragmentActivity) {
                    val fragment = ReportDialogFragment.newInstance(ActionSourceType.FOLLOW)
                    fragment.show(activity.supportFragmentManager)
                }
            }
        }
        // Keep the cached user's preferred categories in sync with the follow state
        val model: AuthModel? = try {
            // A missing entry or a read error leaves json empty; if parsing throws, the model is
            // null and every cache, event and sync step below is skipped.
            var json = ""
            try {
                val saved = MMKV.defaultMMKV().decodeString("key_auth_model")
                if (saved != null) {
                    json = saved
                }
            } catch (e: Exception) {
                e.toString()
            }
            getGson().fromJson(json, AuthModel::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        if (model != null) {
            val preferenceCategories = model.user.preferenceCategories
            // Without a preferred-category list the event, the cache write and the session notice
            // are skipped, but the sync below still starts.
            if (preferenceCategories != null) {
                if (newFollowState) {
                    preferenceCategories.add(categoryId)
                    FollowCategoryEvent.onEvent(listOf(categoryId), "follow")
                } else {
                    preferenceCategories.remove(categoryId)
                    FollowCategoryEvent.onEvent(listOf(categoryId), "unfollow")
                }
                try {
                    MMKV.defaultMMKV()
                    // The model is written back under the key it was read from; write errors are
                    // swallowed and the session is notified anyway.
                    val json = getGson().toJson(model)
                    try {
                        MMKV.defaultMMKV().encode("key_auth_model", json)
                    } catch (e: Exception) {
                        e.toString()
                    }
                } catch (e: Exception) {
                    e.toString()
                }
                UserSession.notifyChanged()
            }
            // The sync runs on the IO dispatcher in a fresh scope with the shared exception
            // handler, and the click does not wait for it.
            CoroutineScope(Dispatchers.IO + CoroutineErrorHandler).launch {
                PreferenceSync.syncCategories()
            }
        }
        // The chip is restyled whether or not the cached model could be read.
        holder.setFollowState(newFollowState)
    }
}
