package app.cards

import androidx.fragment.app.FragmentManager
import com.zaldatix.android.brivobex.network.rsp.DailyTrendingNewsInfo
import com.zaldatix.android.brivobex.ui.home.news.TopDailyTrendsDetailActivity
import ui.dialog.LoadingDialog

// The loading dialog is held lazily by TopDailyTrendsDetailActivity; these reach its value.
fun Lazy<LoadingDialog>.isShowing(): Boolean = value.isShowing()

fun Lazy<LoadingDialog>.showDialog(fragmentManager: FragmentManager) = value.showDialog(fragmentManager)

fun TopDailyTrendsDetailActivity.updateTrends(trends: List<DailyTrendingNewsInfo>) =
    TopDailyTrendsDetailActivity.updateTrends(this, trends)
