/*
 * Routes credential-failure, media, sync, messaging-token, tab, activity-result and map callbacks
 * to one wrapped target, cast separately in each override. Only a is shared between uses, so kind
 * matters there alone. kind 6 prunes a notice list by news id, and any other kind applies a picked
 * city to the post screen. Every other override ignores kind, so the target type alone must match
 * the interface in use.
 */
package app.callbacks2

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.credentials.playservices.HiddenActivity
import com.applovin.exoplayer2.h.s_2
import com.applovin.exoplayer2.h.u_2
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import com.google.firebase.messaging.FirebaseMessaging
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.City
import com.zaldatix.android.brivobex.ui.election.ElectionHomeFragment
import com.zaldatix.android.brivobex.ui.home.notice.CommentNoticeFragment
import com.zaldatix.android.brivobex.ui.home.notice.NoticeNewsIdFilter
import com.zaldatix.android.brivobex.ui.maps.SafetyMapActivity
import com.zaldatix.android.brivobex.ui.post.PostActivity
import app.activity.ActivityUtils
import controllers.CredentialErrors
import app.binding.ActivityPostBinding
import player.MediaQueue
import store.EventStore
import sync.SyncGuard

// Shared callback object: each method works on the wrapped target, chosen by kind where several uses share a method.
class ListenerRouter(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : OnFailureListener, MediaQueue.Listener, s_2.a_2, SyncGuard.Block,
    FirebaseInstanceIdInternal.NewTokenListener, TabLayoutMediator.TabConfigurationStrategy,
    androidx.activity.result.b_2, GoogleMap.OnMapClickListener {

    override fun onFailure(exception: Exception) {
        val u = target as HiddenActivity
        // An ApiException whose status code is in CredentialErrors.interruptedCodes maps to
        // CREATE_INTERRUPTED; every other exception maps to CREATE_UNKNOWN.
        val errorCode = if (exception is ApiException) {
            if (CredentialErrors.interruptedCodes.contains(exception.statusCode)) "CREATE_INTERRUPTED" else "CREATE_UNKNOWN"
        } else {
            "CREATE_UNKNOWN"
        }
        // The activity's n must already be set, since !! throws NullPointerException otherwise;
        // the original exception message is carried in the description.
        u.a(
            u.n!!,
            errorCode,
            "During create public key credential, fido registration failure: ${exception.message}"
        )
    }

    override fun createProgressiveMediaExtractor(): s_2 {
        // Builds the extractor from the wrapped target each time this is called.
        return u_2.a_2.b(target as com.applovin.exoplayer2.e.l_2)
    }

    override fun execute(): Any? {
        // Run as a SyncGuard block; its result is whatever fetchAll returns from the event store.
        return (target as EventStore).fetchAll()
    }

    override fun onNewToken(token: String) {
        // Each new token goes to FirebaseMessaging.a along with the wrapped instance.
        FirebaseMessaging.a(target as FirebaseMessaging, token)
    }

    override fun a(result: Any?) {
        when (kind) {
            6 -> {
                val u = target as CommentNoticeFragment
                val actResult = result as ActivityResult
                when {
                    // Mirrors the comment-id handling, but keys on a news id and removes matches
                    // through NoticeNewsIdFilter. A missing id reads as -1 and skips removal.
                    actResult.resultCode == Activity.RESULT_OK -> {
                        actResult.data?.run {
                            if (getBooleanExtra("result_key_is_empty", false)) {
                                val curNewsId = getLongExtra("result_key_news_id", -1)
                                if (curNewsId != -1L) {
                                    u.adapter?.run {
                                        // The adapter items are copied before filtering, so the
                                        // list handed to submit is a fresh instance.
                                        val list = ArrayList(this.items)
                                        val rc = list.removeIf(
                                            NoticeNewsIdFilter(curNewsId)
                                        )
                                        // Notification, resubmission and state refresh happen only
                                        // when at least one item was removed.
                                        if (rc) {
                                            u.onItemsChanged(list)
                                            this.submit(list)
                                            u.refreshState()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                val u = target as PostActivity
                // A null city means nothing was picked and leaves the screen unchanged. Otherwise
                // the city becomes selectedCity and its name fills the binding's city text.
                val city = result as City?
                city?.let {
                    u.selectedCity = city
                    (u.getBinding() as ActivityPostBinding).cityText.text = u.selectedCity.cityName
                }
            }
        }
    }

    override fun onMapClick(latLng: LatLng) {
        val u = target as SafetyMapActivity
        // Search results are hidden, focus cleared and the keyboard closed before the camera
        // centres on the tapped point. The camera move is skipped while googleMap is null.
        u.hideSearchResults()
        u.clearSearchFocus()
        ActivityUtils.hideKeyboard(u)
        u.googleMap?.moveCamera(CameraUpdateFactory.newLatLng(latLng))
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val u = target as ElectionHomeFragment
        // Position 0 gets the candidate title and 1 the schedule title; every other position, such
        // as 2, gets the forum title.
        tab.b(
            when (position) {
                0 -> u.getString(R.string.App_Candidate)
                1 -> u.getString(R.string.App_Schedule)
                else -> u.getString(R.string.App_Forum)
            }
        )
    }
}
