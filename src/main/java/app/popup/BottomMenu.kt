/*
 * Builds a full-screen popup menu with one row per ToolbarMenuItem. Each row shows a name, an
 * optional left and right icon, and a divider on every row but the last. Tapping a row closes the
 * menu and then passes that row's MediaMenuItem to the listener, and a tap on the backdrop only
 * closes it. showPopup records the window's status bar colour before showing and dims it for
 * BaseActivity2 hosts. dismissPopup restores the recorded colour for FragmentActivity hosts.
 * updateFavoriteState rewrites the bookmark row in place.
 */
package app.popup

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
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import app.selnetix.BaseActivity2
import app.util.NewsUiUtils
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.R

/**
 * Full-screen transparent popup with one row per list item. When tintIcons is true, left icons are tinted
 * with t1.
 */
class BottomMenu(val activity: Activity,list:ArrayList<ToolbarMenuItem> , listener: MenuItemListener? , tintIcons:Boolean): PopupWindow(activity) {

    /**
     * Zero means no colour was recorded, and dismissPopup then skips the restore, so a recorded
     * colour that equals Color.TRANSPARENT (also 0) is never put back.
     */
    private var savedStatusBarColor: Int = 0


    init {

            val view = LayoutInflater.from(activity).inflate(R.layout.layout_common_toolbar_pop, null)
            // Taps that no row consumes land on this full-screen root and close the menu through
            // PopupClickListener.
            view.setOnClickListener(PopupClickListener(this@BottomMenu))

            val llyBody = view.findViewById<LinearLayout>(R.id.lly_body)!!


            list.forEachIndexed { i, it ->
                val itemView = LayoutInflater.from(activity).inflate(R.layout.item_common_toolbar_pop, null)

                itemView.findViewById<TextView>(R.id.tv_name)!!.text = it.name
                // The tag is how updateFavoriteState later finds the MENU_BOOK_MARK row among the
                // body's children.
                itemView.tag = it.menu

                if (it.iconRes == null) {
                    itemView.findViewById<View>(R.id.iv_icon)!!.visibility = View.GONE
                } else {
                    itemView.findViewById<View>(R.id.iv_icon)!!.visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.iv_icon)!!.setImageResource(it.iconRes)
                    if(tintIcons){
                        // The tint is applied only here, when the row is built, so it covers only
                        // icons given in the list.
                        itemView.findViewById<ImageView>(R.id.iv_icon)!!.setColorFilter(ContextCompat.getColor(activity, R.color.t1))
                    }
                }

                if (it.iconRight == null) {
                    itemView.findViewById<View>(R.id.iv_icon_end)!!.visibility = View.GONE
                } else {
                    itemView.findViewById<View>(R.id.iv_icon_end)!!.visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.iv_icon_end)!!.setImageResource(it.iconRight)
                }
                // With three items, rows 0 and 1 keep their divider and row 2 hides it. A single
                // item has no divider.
                if (i == list.lastIndex) {
                    itemView.findViewById<View>(R.id.line)!!.visibility = View.GONE
                }
                // The menu closes before the listener runs. With a null listener, a tap only
                // closes the menu.
                itemView.setOnDebouncedClickListener { _ ->
                    dismissPopup()
                     listener?.onMenuItemClick(it.menu)
                }
                llyBody.addView(itemView)
            }

            contentView = view
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Together with the transparent background, the two MATCH_PARENT sizes make the root
            // cover the screen, which is what lets backdrop taps reach the root listener.
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            // Focus lets the window receive the back key, which ends in the overridden dismiss.
            isFocusable = true
            isOutsideTouchable = true

    }


    interface MenuItemListener {
        fun onMenuItemClick(itemId: MediaMenuItem)
    }

    fun updateFavoriteState(isFavorite: Boolean) {
        // Does nothing when there is no content view or no body layout.
        val body = contentView?.findViewById<LinearLayout>(R.id.lly_body) ?: return
        for (child in body.children) {
            val icon = child.findViewById<ImageView>(R.id.iv_icon)!!
            val name = child.findViewById<TextView>(R.id.tv_name)!!
            // Only the first bookmark row is changed, and the loop stops there.
            if (child.tag == MediaMenuItem.MENU_BOOK_MARK) {
                if (isFavorite) {
                    name.text = activity.getString(R.string.App_Favor)
                    icon.setImageResource(R.drawable.icon_collection)
                    icon.setColorFilter(ContextCompat.getColor(activity, R.color.c5))
                } else {
                    name.text = activity.getString(R.string.App_Un_Favor)
                    icon.setImageResource(R.drawable.icon_collection_line)
                }
                break
            }
        }
    }

    fun dismissPopup() {
        // The isShowing guard turns repeat calls into no-ops, for example a row tap followed by an
        // outside touch.
        if (isShowing) {
            // This must call super, because dismiss() is overridden to call this method, and
            // calling it here would recurse while isShowing stays true.
            super.dismiss()

            val statusBarColor = savedStatusBarColor
            if (statusBarColor != 0 && activity is FragmentActivity) {
                NewsUiUtils.setStatusBarColor(activity, statusBarColor)
            }

        }
    }

    fun showPopup(v: View?) {
        // Does nothing without an anchor or while the menu is already shown.
        if (!isShowing && v != null) {
            try {
                // Save current status bar color
                savedStatusBarColor = activity.window.statusBarColor
                showAsDropDown(v)

                // Only BaseActivity2 hosts get the translucent50 bar, but the colour is recorded
                // for every host.
                if (activity is BaseActivity2<*>) {
                    activity.applyStatusBarColor(
                        activity as FragmentActivity,
                        ContextCompat.getColor(activity, R.color.translucent50)
                    )
                }
            } catch (e: Exception) {
                // Any failure while showing is printed and swallowed, though by then
                // savedStatusBarColor may already have been overwritten.
                e.printStackTrace()
            }
        }
    }

    /** showPopup under the name the notice screen calls. */
    fun show(v: View?) = showPopup(v)

    /** The back key and an outside touch close the window here, so they restore the status bar too. */
    override fun dismiss() = dismissPopup()
}
