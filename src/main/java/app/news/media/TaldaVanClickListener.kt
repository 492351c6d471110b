/*
 * Forwards a click to the activity's view model, passing the media, its current follow status and
 * the fixed value 5 to markTaldaVan.
 */
package app.news.media

import android.view.View
import com.zaldatix.android.brivobex.model.NewsMediaV2
import com.zaldatix.android.brivobex.ui.news.media.SelneTixActivity

class TaldaVanClickListener(
    private val selneTixActivity: SelneTixActivity,
    private val mediaInfo: NewsMediaV2
) : (View) -> Unit {
    override fun invoke(view: View) {
        selneTixActivity.apply {
            viewModel.markTaldaVan(mediaInfo, mediaInfo.followStatus, 5)
        }
    }
}
