/*
 * Loads the profile of the user shown on the home page and fills the activity's header and tab
 * pager from it. The request runs on the IO dispatcher with the user id and the name from the
 * activity's lazy value. The views are then updated back on the caller's context. Without a
 * payload, the empty or no-network view replaces the content. With one, the user is stored on the
 * activity, the header is filled, and the pager gets its adapter and tabs.
 */
package app.userhome

import android.view.View
import app.http.api.ApiDelegate
import com.common.android.coroutinehttp.lib.ApiException
import com.google.android.material.tabs.TabLayoutMediator
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.user.UserHomePageActivity
import app.binding.TabPagerBinding
import app.dispatch.LocationCallbacks
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.time.TimeUtils
import app.util.HeaderThemeHelper

/**
 * Implements the suspend function type so an instance can be handed straight to a coroutine
 * builder. The scope passed in is not used by load.
 */
class UserInfoLoader(
    private val activity: UserHomePageActivity,
) : suspend (CoroutineScope) -> Unit {

    /** Launched as a coroutine block: loads the profile. */
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {

        val result = withContext(Dispatchers.IO) {
            ApiDelegate.request {
                val param = hashMapOf<String, Any>(
                    "user_id" to UserHomePageActivity.getUserId(activity),
                    "name" to activity.userNameLazy.value
                )
                getUserHomePage(param)
            }
        }

        val homePageRsp = result.data?.data
        val exception = result.exception

        // A null payload means no profile. An ApiException shows the empty "no data" view, while
        // any other failure puts up the no-network view; both hide the header and pager.
        if (homePageRsp == null) {
            if (exception is ApiException) {
                UserHomePageActivity.getNoNetworkView(activity).visibility = View.GONE
                UserHomePageActivity.getEmptyView(activity).apply {
                    visibility = View.VISIBLE
                    binding.tvMessage.text = context.getString(R.string.App_NoData)
                }
                activity.getBinding<TabPagerBinding>().llTop.visibility = View.GONE
                activity.getBinding<TabPagerBinding>().fly.visibility = View.GONE
            } else {
                UserHomePageActivity.getNoNetworkView(activity).visibility = View.VISIBLE
                UserHomePageActivity.getEmptyView(activity).visibility = View.GONE
                activity.getBinding<TabPagerBinding>().llTop.visibility = View.GONE
                activity.getBinding<TabPagerBinding>().fly.visibility = View.GONE
            }
            return
        }

        activity.getBinding<TabPagerBinding>().llTop.visibility = View.VISIBLE

        // Assigned before the header and pager are set up from the same response.
        activity.userHomePage = homePageRsp.user

        activity.getBinding<TabPagerBinding>().avatar.showAvatar(
            homePageRsp.user.photo,
            homePageRsp.user.name,
            HeaderThemeHelper.backgroundForId(homePageRsp.user.id),
            32f
        )
        activity.getBinding<TabPagerBinding>().textThree.text = homePageRsp.user.name
        activity.getBinding<TabPagerBinding>().textTwo.text = homePageRsp.user.cityShow
        // joinTime is multiplied by 1000 because Date takes milliseconds, so the field is read as
        // seconds: 1000000000 becomes 1000000000000 ms before formatting as yyyy/MM/dd.
        activity.getBinding<TabPagerBinding>().textOne.text = activity.getString(
            R.string.App_Registration_Date,
            TimeUtils.format(
                Date(homePageRsp.user.joinTime * 1000),
                "yyyy/MM/dd"
            )
        )

        // Both error views are hidden so that a successful load after an earlier failure leaves
        // only the content showing.
        UserHomePageActivity.getNoNetworkView(activity).visibility = View.GONE
        UserHomePageActivity.getEmptyView(activity).visibility = View.GONE
        activity.getBinding<TabPagerBinding>().fly.visibility = View.VISIBLE
        activity.getBinding<TabPagerBinding>().pager.apply {
            // A new adapter is built on every successful load, so the pages are recreated each
            // time load runs.
            adapter = UserHomePageAdapter(
                activity,
                activity.supportFragmentManager,
                activity.lifecycle
            )
            // The tab setup comes from LocationCallbacks. attach must run after the adapter is
            // set, because the mediator reads the pager's adapter and fails when it has none.
            TabLayoutMediator(
                activity.getBinding<TabPagerBinding>().tabs,
                this,
                LocationCallbacks(activity)
            ).attach()
            // Selects the first page with smooth scrolling off, so the pager jumps there without
            // animating.
            setCurrentItem(0, false)
        }
    }

}
