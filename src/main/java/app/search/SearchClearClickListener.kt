package app.search

import android.view.View
import com.zaldatix.android.brivobex.ui.news.search.SearchActivity

/**
 * Clears the query only while ivSearch is selected; setKeyword receives the same empty string and
 * false flag as the clear.
 */
class SearchClearClickListener(val activity: SearchActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        run {
            if (activity.binding.ivSearch.isSelected) {
                activity.binding.etKey.setText("")
                activity.viewModel.setKeyword("", false)
            }
        }
    }
}
