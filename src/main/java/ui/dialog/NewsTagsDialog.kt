package ui.dialog

import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import app.city.FeedTag
import app.city.TagsAdapter
import app.selnetix.TrackingEvent
import com.zaldatix.android.brivobex.network.rsp.AreaKeyWord
import com.zaldatix.android.brivobex.ui.news.search.SearchActivity

/**
 * The tags of one news item, opened from the news report sheet: each tag row can be followed or
 * unfollowed in place, and a tag's name opens the tag search. The caller fills tagList, the area
 * keywords shown (viewModel) and copies of them as they were (areaKeyWordHistory) before showing;
 * TagsDismissListener saves the area follows that changed.
 */
class NewsTagsDialog : BaseDialogFragment<ViewBinding>() {
    val tagList = ArrayList<FeedTag>()

    /** Copies of the area keywords, with the follow state they had when the dialog opened. */
    val areaKeyWordHistory = ArrayList<AreaKeyWord>()

    /** The area keywords of the shown tags; the tag rows change their follow flags. */
    val viewModel = ArrayList<AreaKeyWord>()

    val areaKeyWords: List<AreaKeyWord>
        get() = viewModel

    override fun createBinding(): ViewBinding {
        val context = requireContext()
        val background = TypedValue()
        context.theme.resolveAttribute(android.R.attr.colorBackground, background, true)
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            setBackgroundColor(background.data)
        }
        return ViewBinding { list }
    }

    override fun setupViews() {
        (binding?.root as? RecyclerView)?.adapter =
            TagsAdapter(tagList, ::onTagClick, "NewsList")
    }

    override fun setupListeners() {
    }

    private fun onTagClick(view: View, data: Any, event: TrackingEvent) {
        // Only a tag's name opens anything (the tag search); follow taps are handled in the rows.
        if (event == TrackingEvent.DETAIL_CLICK_TAG && data is String) {
            SearchActivity.start(activity, 3, data)
            dismiss()
        }
    }
}
