package app.news.detail

import com.zaldatix.android.brivobex.ui.news.detail.NewsDetailActivity

/**
 * Sets the activity's detailFlag to true for 1 and false for any other number; null leaves it
 * unchanged.
 */
internal class NewsDetailFlagLambda(private val activity: NewsDetailActivity) : (Int?) -> Unit {
    override fun invoke(value: Int?) {
        value?.let {
            activity.detailFlag = it == 1
        }
    }
}
