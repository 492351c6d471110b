package app.home

import app.city.CityListAdapter
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.R

internal class ScrollToLastItemAction(private val host: CitySearchFragment) :
    Function0<Unit> {

    override fun invoke() {
        val binding = host.binding
        // An empty adapter gives -1; a missing adapter falls back to position 0 below.
        val lastPosition = binding?.recyclerView?.adapter?.itemCount?.minus(1)
        (binding?.recyclerView?.findViewHolderForAdapterPosition(lastPosition ?: 0) as? CityListAdapter.SearchReportViewHolder)
            ?.clearInputs()
        // Dismisses 300 ms later through the root view; with no binding, the fragment is not
        // dismissed, yet the toast still shows.
        binding?.root?.postDelayed({
            host.dismiss()
        }, 300)
        NewsUiUtils.showToastResource(R.string.App_Common_Action_Success)
    }
}
