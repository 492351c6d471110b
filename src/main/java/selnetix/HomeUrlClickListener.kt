package selnetix

import android.view.View
import com.zaldatix.android.brivobex.model.NewsMediaV2
import com.zaldatix.android.brivobex.ui.news.detail.NewsLinkActivity
import com.zaldatix.android.brivobex.ui.news.media.SelneTixActivity

/**
 * Type 0: opens the media's home page (its homeUrl) from the media page header in the in-app
 * browser; an empty address does nothing.
 */
class HomeUrlClickListener(
    private val media: NewsMediaV2,
    private val activity: SelneTixActivity,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (type == 0 && media.homeUrl.isNotEmpty()) {
            NewsLinkActivity.open(activity, media.homeUrl)
        }
    }
}
