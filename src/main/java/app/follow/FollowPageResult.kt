package app.follow

import com.zaldatix.android.brivobex.model.NewsLiveData
import com.zaldatix.android.brivobex.model.NewsModel
import viewmodel.ErrorType

// A follow page result as FollowFragment reads it.

/** Network when the page failed for want of a network, else Success. */
val NewsLiveData.errorType: ErrorType
    get() = if (noNetWork) ErrorType.Network else ErrorType.Success

val NewsLiveData.newsList: List<NewsModel>
    get() = news
