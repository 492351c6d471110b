package paging

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A paged list adapter for city results that can tell its screen each time its pages change
 * (a new search result, or an empty one).
 */
abstract class CityResultSink<T : Any, VH : RecyclerView.ViewHolder>(diffCallback: DiffUtil.ItemCallback<T>) :
    PagingDataAdapter<T, VH>(diffCallback) {

    fun setOnDataChanged(listener: () -> Unit) {
        addOnPagesUpdatedListener(listener)
    }

    /** setOnDataChanged, under the name CitySearchFragment calls it by. */
    fun onDataChanged(listener: () -> Unit) = setOnDataChanged(listener)
}
