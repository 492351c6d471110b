package popup

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.popup.MenuAction
import androidx.core.content.ContextCompat
import com.zaldatix.android.brivobex.R

/**
 * Drop-down menu with one row per item (its title, and its icon when showIcon is set). A tap
 * closes the menu and hands the row's action to listener.
 */
class PopupMenu(
    val activity: Activity,
    items: List<MenuItem2>,
    private val listener: MenuClickListener?,
    showIcon: Boolean = true
) : PopupWindow(activity) {

    interface MenuClickListener {
        fun onMenuClick(menu: MenuAction)
    }

    init {
        val body = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(ContextCompat.getColor(activity, R.color.c1))
        }
        items.forEachIndexed { i, item ->
            val row = LayoutInflater.from(activity).inflate(R.layout.item_common_toolbar_pop, body, false)
            row.findViewById<TextView>(R.id.tv_name)!!.text = item.title
            val icon = row.findViewById<ImageView>(R.id.iv_icon)!!
            if (showIcon && item.iconRes != 0) {
                icon.visibility = View.VISIBLE
                icon.setImageResource(item.iconRes)
            } else {
                icon.visibility = View.GONE
            }
            row.findViewById<View>(R.id.iv_icon_end)!!.visibility = View.GONE
            if (i == items.lastIndex) row.findViewById<View>(R.id.line)!!.visibility = View.GONE
            row.tag = item.action
            row.setOnClickListener {
                dismiss()
                (item.action as? MenuAction)?.let { action -> listener?.onMenuClick(action) }
            }
            body.addView(row)
        }
        contentView = body
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        elevation = 8f * activity.resources.displayMetrics.density
        isFocusable = true
        isOutsideTouchable = true
    }

    /** Shows the menu below anchor unless the activity is closing. */
    fun show(anchor: View) {
        if (activity.isFinishing || activity.isDestroyed) return
        showAsDropDown(anchor)
    }
}
