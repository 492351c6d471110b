/*
 * Passes to the callback the title of every item in data whose action equals the tapped
 * MenuAction, so duplicate entries fire it once each. A null or finishing activity suppresses
 * every call.
 */
package app.popup

import popup.MenuItem2
import popup.PopupMenu
import androidx.appcompat.app.AppCompatActivity

internal class MenuTextListener(
    private val activity: AppCompatActivity?,
    private val data: ArrayList<MenuItem2>,
    private val onClickLister: ((String) -> Unit)
) : PopupMenu.MenuClickListener {
    override fun onMenuClick(menu: MenuAction) {
        if (activity?.isFinishing == false) {
            data.filter { it.action == menu }.map {
                onClickLister.invoke(it.title)
            }
        }
    }

}
