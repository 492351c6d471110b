package observer

import androidx.lifecycle.Observer
import com.zaldatix.android.brivobex.model.ParagraphModel
import com.zaldatix.android.brivobex.ui.news.detail.BaseNewsContentFragment

/**
 * Shows a news detail's paragraph list as it is built: the page's own rows (onParagraphsLoaded) come
 * first, then the built paragraphs, and the whole goes to the adapter. kind names the observed
 * data; 5 is the paragraph list.
 */
class FragmentObserver(
    private val fragment: BaseNewsContentFragment<*>,
    private val kind: Int
) : Observer<ArrayList<ParagraphModel>> {
    override fun onChanged(value: ArrayList<ParagraphModel>) {
        val list = ArrayList<ParagraphModel>()
        fragment.onParagraphsLoaded(list)
        list.addAll(value)
        fragment.paragraphs = list
        fragment.adapter?.submitList(list)
    }
}
