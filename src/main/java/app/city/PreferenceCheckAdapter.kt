/*
 * Builds a grouped preference list from a map of top-level categories to their sub-categories.
 * submitGroups orders the groups by descending orderNum and flattens them into AdapterModel rows.
 * The first group becomes a single SelectItem, and each later group becomes a TitleItem followed
 * by a NorItem. getItemViewType reports layout ids, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder nests a PreferenceCategoryAdapter inside a flexbox list for the
 * item rows. No rows appear until submitGroups runs, because items starts empty.
 */
package app.city

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemBinding
import app.binding.LinearTextBinding
import app.binding.RecyclerLayoutBinding2
import app.util.setOnDebouncedClickListener
import com.google.android.flexbox.FlexboxLayoutManager
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.NewsCategory
import com.zaldatix.android.brivobex.network.rsp.NewsTopCategory
import java.util.TreeMap

class PreferenceCheckAdapter(val context: Context,
                             val selectListener: (NewsCategory, Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * The flat row list rebuilt by submitGroups; each index here is an adapter position.
	 */
	var items = ArrayList<AdapterModel>()

	sealed class AdapterModel {
		data class SelectItem(val list: List<NewsCategory>) : AdapterModel()

		data class NorItem(val list: List<NewsCategory>) : AdapterModel()

		data class TitleItem(val newsTopCategory: NewsTopCategory) : AdapterModel()
	}

	inner class CheckedViewHolder(
		val binding: ListItemBinding
	) : RecyclerView.ViewHolder(binding.root)

	inner class TitleViewHolder(
		val binding: LinearTextBinding
	) : RecyclerView.ViewHolder(binding.root)

	inner class UncheckedViewHolder(
		val binding: RecyclerLayoutBinding2
	) : RecyclerView.ViewHolder(binding.root)


	fun submitGroups(map: Map<NewsTopCategory, out ArrayList<NewsCategory>>) {
		items.clear()
		/**
		 * Keys are ordered by OrderNumComparator, so two top categories with equal orderNum count
		 * as one key and only one of their lists survives. Example: groups with orderNum 5, 9 and
		 * 3 yield SelectItem(list of 9), TitleItem(5), NorItem(5), TitleItem(3), NorItem(3).
		 */
		val categoryMap = TreeMap<NewsTopCategory, ArrayList<NewsCategory>>(OrderNumComparator())
		categoryMap.putAll(map)
		var index = 0
		for (entry in categoryMap) {
			if (index == 0) {
				items.add(AdapterModel.SelectItem(entry.value))
			} else {
				items.add(AdapterModel.TitleItem(entry.key))
				items.add(AdapterModel.NorItem(entry.value))
			}
			index++
		}
		notifyDataSetChanged()
	}

	/**
	 * Layout ids double as view types, and onCreateViewHolder maps each one back to the layout it
	 * inflates.
	 */
	override fun getItemViewType(position: Int): Int {
		return when (items[position]) {
			is AdapterModel.SelectItem -> R.layout.item_preference_cheked
			is AdapterModel.NorItem -> R.layout.item_preference_uncheked
			is AdapterModel.TitleItem -> R.layout.item_preference_uncheked_title
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val item = items[position]
		when (holder) {
			is CheckedViewHolder -> {
				val checkedModel = item as AdapterModel.SelectItem
				val binding = holder.binding
				val checkedList = checkedModel.list
				// The uncheckInterest view is shown only when rows exist beyond this SelectItem.
				val showEmpty = items.size > 1
				binding.itemList.layoutManager = FlexboxLayoutManager(context)
				if (showEmpty) {
					binding.uncheckInterest.visibility = View.VISIBLE
				} else {
					binding.uncheckInterest.visibility = View.GONE
				}
				// The nested adapter gets the checked list, plus an uncheck callback built from
				// that same list and this adapter.
				binding.itemList.adapter =
					PreferenceCategoryAdapter(checkedList, context, CategoryUncheck(checkedList, this))
				binding.root.setOnDebouncedClickListener(NoOpClick)
			}
			is TitleViewHolder -> {
				val titleModel = item as AdapterModel.TitleItem
				val binding = holder.binding
				val category = titleModel.newsTopCategory
				binding.textView.text = category.name
			}
			is UncheckedViewHolder -> {
				val norModel = item as AdapterModel.NorItem
				val binding = holder.binding
				val uncheckedList = norModel.list
				binding.recyclerView.layoutManager = FlexboxLayoutManager(context)
				// Unchecked categories are shown sorted by CategoryOrderComparator. sortedWith
				// returns a new list, so the model's own list keeps its original order.
				binding.recyclerView.adapter =
					PreferenceCategoryAdapter(
						uncheckedList.sortedWith(CategoryOrderComparator()), context,
						CategorySelect(this)
					)
				binding.root.setOnDebouncedClickListener(NoOpViewClick)
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		when (viewType) {
			R.layout.item_preference_cheked -> {
				val view = LayoutInflater.from(parent.context)
					.inflate(R.layout.item_preference_cheked, parent, false)
				val binding = ListItemBinding.bind(view)
				return CheckedViewHolder(binding)
			}
			R.layout.item_preference_uncheked_title -> {
				val view = LayoutInflater.from(parent.context)
					.inflate(R.layout.item_preference_uncheked_title, parent, false)
				val binding = LinearTextBinding.bind(view)
				return TitleViewHolder(binding)
			}
			else -> {
				val view = LayoutInflater.from(parent.context)
					.inflate(R.layout.item_preference_uncheked, parent, false)
				val binding = RecyclerLayoutBinding2.bind(view)
				return UncheckedViewHolder(binding)
			}
		}
	}

	override fun getItemCount(): Int {
		return items.size
	}

	class OrderNumComparator : Comparator<NewsTopCategory> {
		override fun compare(o1: NewsTopCategory, o2: NewsTopCategory): Int {
			// The arguments are swapped, so a larger orderNum sorts first; for example, orderNum 9
			// comes before 5.
			return compareValues(o2.orderNum, o1.orderNum)
		}

	}
}
