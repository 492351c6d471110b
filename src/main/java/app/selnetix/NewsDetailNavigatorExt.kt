package app.selnetix

import androidx.fragment.app.FragmentActivity
import app.news.detail.NewsDetailNavigator
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.req.LoadParamBean

/** openNewsDetail in the argument order the news lists call it with (preferenceId last). */
fun NewsDetailNavigator.openNewsDetail(
    activity: FragmentActivity,
    news: News,
    paramBean: LoadParamBean?,
    eventType: String,
    forceType: String?,
    preferenceId: Int
) = openNewsDetail(activity, news, preferenceId, paramBean, eventType, forceType)
