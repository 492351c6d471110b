/*
 * Placeholder for an empty location state that covers its parent. The layout is inflated and bound
 * in init, so the binding is ready before attachToParent or bindLocationAction is called. Either
 * call can come first: one places the view and the other sets the icon, the title and the click
 * action.
 */
package app.ui.task

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.IncludeHolderBinding
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.R

class LocationEmptyView(context: Context) : FrameLayout(context, null, 0) {

    lateinit var binding: IncludeHolderBinding

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_local_empty, this, false)
        addView(view)
        binding = IncludeHolderBinding.bind(view)
    }

    fun attachToParent(parent: ViewGroup?) {
        // The view is added at index 0 and then brought to front, so it draws above the parent's
        // other children and fills the whole parent. A null parent leaves it detached.
        parent?.addView(this, 0, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
        bringToFront()
    }

    fun bindLocationAction(onClickLister: () -> Unit) {
        binding.includedBinding.iconImage.setImageResource(R.drawable.icon_location)
        binding.includedBinding.titleText.text = context.getString(R.string.App_Manage_City)
        // The callback is wrapped in a debounced listener, so rapid taps do
        // not fire it repeatedly.
        binding.includedBinding.root.setOnDebouncedClickListener { onClickLister() }
    }
}
