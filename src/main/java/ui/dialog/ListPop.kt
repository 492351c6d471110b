/*
 * Shows a list of strings in a focusable popup that drops down from an anchor view and is two
 * thirds of the screen wide. The constructor builds the content from PopupListBinding, styles the
 * window, sets up dismissal and gives dataList to the inner ListAdapter once; showAt then displays
 * it. Each row is an ItemHolder that keeps its bound position and text, so a tap passes that pair
 * to the listener and closes the popup.
 */
package ui.dialog

import android.graphics.Point
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.DoubleTextBinding
import app.binding.PopupListBinding
import app.util.dpToPx
import app.util.launchWhenPaused
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.R
import decor.DividerDecoration

internal class ListPop(
    private val activity: FragmentActivity,
    private val dataList: List<String>,
    private val listener: (index: Int, content: String) -> Unit
) : PopupWindow(activity) {
    private val viewBinding: PopupListBinding
    /**
     * Lazy, but init touches it first when attaching it to the RecyclerView, so it exists before
     * the popup can be shown.
     */
    private val adapter by lazy {
        ListAdapter()
    }

    init {
        viewBinding = PopupListBinding.inflate(LayoutInflater.from(activity))

        contentView = viewBinding.root

        // Focusable so the window takes input focus while shown.
        isFocusable = true
        isOutsideTouchable = false

        setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_radius10_c1))
        elevation = 10.dpToPx()

        //width
        val screenSize = Point()
        // If reading the display metrics throws, 1080 by 1920 pixels is used.
        try {
            val displayMetrics = activity.resources.displayMetrics
            screenSize.x = displayMetrics.widthPixels
            screenSize.y = displayMetrics.heightPixels
        } catch (e: Exception) {
            screenSize.x = 1080
            screenSize.y = 1920
        }
        // Integer division runs first: a 1080 px wide screen gives 1080 / 3 = 360, then 360 * 2 =
        // 720, and a 1081 px screen also gives 720. The height follows the list content.
        width = screenSize.x / 3 * 2
        height = WindowManager.LayoutParams.WRAP_CONTENT


        // Dismissal is handed to launchWhenPaused on the activity's lifecycle scope, and a
        // debounced tap on the root layout also closes the popup.
        activity.lifecycleScope.launchWhenPaused(activity.lifecycle) {
            dismiss()
        }
        viewBinding.root.setOnDebouncedClickListener {
            dismiss()
        }

        val rv = viewBinding.recyclerView
        // Rows are separated by 1 dp dividers in colour c3, inset 16 dp from the left.
        val divider = DividerDecoration(activity, 1.dpToPx().toInt(), ContextCompat.getColor(activity, R.color.c3))
        divider.leftInset = 16f.dpToPx().toInt()
        rv.addItemDecoration(divider)
        rv.adapter = adapter

        adapter.reSetData(dataList)
    }

    /**
     * Returns without showing when the activity is finishing or destroyed. Anything thrown while
     * showing is printed and swallowed, so the caller gets no signal whether the popup appeared.
     */
    fun showAt(anchor: View) {
        try {
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }

            // Places the popup 10 dp below the anchor, using TOP or END gravity.
            showAsDropDown(
                anchor,
                0,
                10.dpToPx().toInt(),
                Gravity.TOP or Gravity.END
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private inner class ListAdapter :
        RecyclerView.Adapter<ItemHolder>() {

        private val items = arrayListOf<String>()

        /**
         * Replaces the whole list and redraws every row; init calls it once with dataList.
         */
        fun reSetData(data: Collection<String>) {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
            ItemHolder(DoubleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            val item = items[position]
            holder.setData(
                position,
                item
            )
            // Only secondaryText of the row is filled with the string.
            holder.binding.secondaryText.text = item
        }
    }

    private inner class ItemHolder(val binding: DoubleTextBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * These stay null and 0 until setData runs, so a click before binding does nothing because
         * text is null.
         */
        var text: String? = null
        var itemIndex: Int = 0

        init {
            binding.root.setOnDebouncedClickListener {
                text?.let {
                    // Passes the position captured at bind time, then closes the popup.
                    listener.invoke(itemIndex, it)
                    dismiss()
                }
            }
        }

        fun setData(position: Int, data: String) {
            this.itemIndex = position
            this.text = data
        }
    }

}
