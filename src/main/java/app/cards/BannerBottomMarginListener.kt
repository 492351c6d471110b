/*
 * Listens for banner ad results on a news item card: when an ad shows, the card's bottom margin
 * becomes 110 dp converted to pixels, while a failed ad changes nothing.
 */
package app.cards

import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.NewsItemBinding
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.ui.ad.BannerAdContainer

class BannerBottomMarginListener(
    private val page: NewsItemBinding
) : BannerAdContainer.BannerAdListener {
    override fun onAdShown() {
        val params = page.cardView.layoutParams
        // Layout params of any other type are left untouched.
        if (params is ConstraintLayout.LayoutParams) {
            params.bottomMargin = NewsUiUtils.dpToPx(110).toInt()
        }
    }

    override fun onAdFailed() {
    }
}
