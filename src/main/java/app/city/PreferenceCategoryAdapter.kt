/*
 * Shows a list of NewsCategory chips, styling each one from its isCheck flag and attaching a
 * debounced click handler built from the category and this adapter. Rows are inflated from
 * item_preference, wrapped through ConstraintTextBinding in a CategoryHolder, and cast back to
 * that holder on bind. The list is read exactly as given and the adapter keeps no other state.
 */
package app.city

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintTextBinding
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.NewsCategory

internal class PreferenceCategoryAdapter(
	val preferences: List<NewsCategory>,
	val context: Context,
	val unSelectListener: (NewsCategory) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val itemHolder = holder as CategoryHolder
		val category = preferences[position]
		itemHolder.binding.text.text = category.name
		// A category with id 0 gets no operate icon, so its chip shows only its name.
		itemHolder.binding.iconOperate.visibility = if (category.id == 0) View.GONE else View.VISIBLE
		// Checked chips use a c5 background, white text and a white confirm icon. Unchecked chips
		// use a c1_1 background, t2 text and an add icon tinted c5. Both branches set every one of
		// these properties, so a recycled row never keeps the other state's look.
		if (category.isCheck) {
			itemHolder.binding.rootLayout.setBackgroundColor(
				ContextCompat.getColor(
					context,
					R.color.c5
				)
			)
			itemHolder.binding.text.setTextColor(
				ContextCompat.getColor(
					context,
					R.color.white
				)
			)
			itemHolder.binding.iconOperate.setImageResource(R.drawable.icon_line_determine)
			itemHolder.binding.iconOperate.setColorFilter(ContextCompat.getColor(context, R.color.white))
		} else {

			itemHolder.binding.rootLayout.setBackgroundColor(
				ContextCompat.getColor(
					context,
					R.color.c1_1
				)
			)
			itemHolder.binding.text.setTextColor(
				ContextCompat.getColor(
					context,
					R.color.t2
				)
			)
			itemHolder.binding.iconOperate.setImageResource(R.drawable.icon_line_add)
			itemHolder.binding.iconOperate.setColorFilter(ContextCompat.getColor(context, R.color.c5))
		}

		itemHolder.binding.root.setOnDebouncedClickListener(
			CategoryClickHandler(category, this)
		)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val item =
			LayoutInflater.from(parent.context).inflate(R.layout.item_preference, parent, false)
		val binding =
			ConstraintTextBinding.bind(item)
		return CategoryHolder(binding)
	}

	override fun getItemCount(): Int {
		return preferences.size
	}

	inner class CategoryHolder(
		val binding: ConstraintTextBinding,
	) : RecyclerView.ViewHolder(binding.root)
}
