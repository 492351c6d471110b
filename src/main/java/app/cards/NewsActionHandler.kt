/*
 * Routes click and tracking events from LocalFragment's feed to navigation, analytics and list
 * edits. It switches on the TrackingEvent and checks the payload's type before using it. News
 * clicks go through the fragment's detail launcher with the view model's city name. Most other
 * clicks start their screen from the fragment's activity, and the location-prompt and hint cards
 * are removed from the adapter's list. Unhandled events, or payloads of the wrong type, do
 * nothing.
 */
package app.cards

import android.view.View
import app.bus.EventBusHolder
import app.city.FeedTag
import app.location.CityLocator
import app.selnetix.TrackingEvent
import app.news.detail.NewsDetailNavigator
import permission.PermissionRequest
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.core.eventbus.SwitchNewTabEvent
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.network.event.RecommendModuleActionEvent
import com.zaldatix.android.brivobex.network.req.LoadParamBean
import com.zaldatix.android.brivobex.network.rsp.LocalService
import com.zaldatix.android.brivobex.network.rsp.SubjectResp
import com.zaldatix.android.brivobex.ui.MainActivity
import com.zaldatix.android.brivobex.ui.comment.CommentListActivity
import com.zaldatix.android.brivobex.ui.home.PreferenceActivity
import com.zaldatix.android.brivobex.ui.home.weather.WeatherDetailActivity
import com.zaldatix.android.brivobex.ui.news.detail.NewsLinkActivity
import com.zaldatix.android.brivobex.ui.news.media.SelneTixActivity
import com.zaldatix.android.brivobex.ui.news.search.SearchActivity
import com.zaldatix.android.brivobex.ui.post.SubjectNewsActivity
import com.zaldatix.android.brivobex.ui.settings.LocationActivity

class NewsActionHandler(private val fragment: LocalFragment) :
    (View, Any, TrackingEvent) -> Unit {
    override fun invoke(view: View, any: Any, type: TrackingEvent) {
        when (type) {
            TrackingEvent.CLICK_NEW -> {
                // Details open only when the host is MainActivity, and the recommendation click is
                // logged before launching.
                if (any is News && fragment.activity is MainActivity) {
                    RecommendModuleActionEvent.onEvent("local", "feed", "click", any)
                    // When detailLauncher is null, no screen opens.
                    fragment.detailLauncher?.launch(
                        NewsDetailNavigator.IntentParams().also {
                            it.upEventFrom = "Local"
                            it.newsAutoId = any.id
                            it.newsId = any.newsId
                            // Load parameters carry the view model's city name, with zero for both
                            // numeric fields.
                            it.paramBean = LoadParamBean(fragment.viewModel.cityName, 0, 0L)
                            // recommendSource is set here but not for the local-top click below.
                            it.recommendSource = 1
                        }
                    )
                }
            }

            TrackingEvent.CLICK_MEDIA_SOURCE -> {
                if (any is News) {
                    SelneTixActivity.start(fragment.requireActivity(), any.mediaId, false)
                }
            }

            TrackingEvent.CLICK_COMMENT -> {
                if (any is News) {
                    CommentListActivity.start(
                        fragment.requireActivity(), any.objType, any.newsId
                    )
                }
            }

            TrackingEvent.CLICK_BOTTOM_LOCATION -> {
                // Opens location settings with request value 1, whatever the payload.
                LocationActivity.LAUNCHER.launch(fragment.requireActivity(), 1)
            }

            TrackingEvent.DETAIL_CLICK_TAG_OTHERS -> {
                // Each tag kind reports a different Type under the same event name with From set
                // to Local. Plain and area tags both open search in mode 3, and area tags search
                // their keyword's display name.
                when (any) {
                    is FeedTag.NormalTag -> {
                        UpEventHelper.reportEvent("Tag_Module_Click", "Type", "KeyWord", "From", "Local")
                        SearchActivity.start(
                            fragment.requireActivity(),
                            3,
                            any.tag
                        )
                    }

                    is FeedTag.AreaTag -> {
                        UpEventHelper.reportEvent("Tag_Module_Click", "Type", "CityTag", "From", "Local")
                        SearchActivity.start(
                            fragment.requireActivity(),
                            3,
                            any.keyWord.showName
                        )
                    }

                    is FeedTag.CategoryTag -> {
                        UpEventHelper.reportEvent("Tag_Module_Click", "Type", "Classification", "From", "Local")
                        // Category tags open the preference screen for that category instead of
                        // search.
                        PreferenceActivity.startActivity(
                            fragment.requireActivity(),
                            any.categoryId
                        )
                    }
                    else -> {}
                }
            }

            TrackingEvent.CLICK_LOCATION_NO -> {
                if (any is NewsModel.ForyouLocationItem) {
                    // The elvis return leaves invoke without removing anything when the adapter is
                    // null.
                    fragment.removeItem(any, fragment.adapter?.currentList ?: return)
                }
            }

            TrackingEvent.CLICK_LOCATION_YES -> {
                if (any is NewsModel.ForyouLocationItem) {
                    // The list is captured before the permission prompt, so the later removal
                    // works on this snapshot even if the adapter's list has changed since.
                    val l = fragment.adapter?.currentList ?: return

                    val activity = fragment.activity
                    // Asks for coarse location and removes the prompt card from the request
                    // callback rather than right away.
                    PermissionRequest(activity).apply {
                        permission("android.permission.ACCESS_COARSE_LOCATION")
                        request {
                            fragment.removeItem(any, l)
                        }
                    }
                }
            }

            TrackingEvent.CLICK_HEADER_WEATHER -> {
                UpEventHelper.reportSimpleEvent("Home_Local_Weather_Click")
                // Weather opens for the city CityLocator reports, not the view model's city name.
                WeatherDetailActivity.starter.start(
                    fragment.requireActivity(),
                    CityLocator.currentCity(),
                    "Local"
                )
            }

            TrackingEvent.CLICK_USER_CONTENT_SUBJECT -> {
                if (any is SubjectResp) {
                    SubjectNewsActivity.start(
                        fragment.requireActivity(),
                        any.subjectId,
                        any.subjectName
                    )
                }
            }

            TrackingEvent.CLICK_HINT_HEADER -> {
                // Posts a tab-switch event on the shared bus first; a null bus view model skips
                // the post.
                EventBusHolder.instance.createBusViewModel()
                    ?.post(false, SwitchNewTabEvent::class.java.name, SwitchNewTabEvent())
                // The list is edited only while the fragment is attached.
                if (fragment.isAdded) {
                    // Drops the leading hint header from the list, if there is one.
                    try {
                        fragment.adapter?.let {
                            val list = it.currentList.toMutableList()
                            // Only the first item is checked. An empty list throws here and ends
                            // up as a logged no-op in the catch.
                            if (list[0] is NewsModel.HintHeadItem) {
                                list.removeAt(0)
                                // A mutable copy is submitted because currentList cannot be edited
                                // directly.
                                it.submitList(list)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            TrackingEvent.CLICK_LOCAL_SERVICE -> {
                if (any is LocalService) {
                    NewsLinkActivity.launcher.openFromService(fragment.requireContext(), any)
                }
            }

            TrackingEvent.CLICK_NEW_LOCAL_TOP -> {
                if (any is News && fragment.activity is MainActivity) {
                    // Same flow as the feed click, but tagged LocalTop in both the tracking call
                    // and upEventFrom, with no recommendSource.
                    RecommendModuleActionEvent.onEvent("local", "LocalTop", "click", any)
                    fragment.detailLauncher?.launch(
                        NewsDetailNavigator.IntentParams().also {
                            it.upEventFrom = "LocalTop"
                            it.newsAutoId = any.id
                            it.newsId = any.newsId
                            it.paramBean = LoadParamBean(fragment.viewModel.cityName, 0, 0L)
                        }
                    )
                }
            }

            else -> {}
        }
    }
}
