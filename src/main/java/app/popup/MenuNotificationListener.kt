/*
 * Forwards the two news-notification actions to a callback. A choice can come from a PopupMenu as
 * a MenuAction or from a BottomMenu as a MediaMenuItem; bottom-menu ids are mapped to the
 * MenuAction of the same name and then take the same path. Nothing is forwarded when the activity
 * is null or finishing.
 */
package app.popup

import popup.PopupMenu
import androidx.fragment.app.FragmentActivity

internal class MenuNotificationListener(
    private val activity: FragmentActivity?,
    private val onClickLister: (MenuAction) -> Unit
) : PopupMenu.MenuClickListener, BottomMenu.MenuItemListener {
    override fun onMenuClick(menu: MenuAction) {
        if (activity?.isFinishing == false) {
            when (menu) {
                  MenuAction.MENU_NEWS_NOTIFICATION -> {
                    onClickLister(MenuAction.MENU_NEWS_NOTIFICATION)
                }
                MenuAction.MENU_NEWS_NOTIFICATION_CLEAN -> {
                    onClickLister(MenuAction.MENU_NEWS_NOTIFICATION_CLEAN)
                }
                   else -> {
                }
            }
        }
    }

    /** The same two actions picked from the bottom menu, whose rows carry MediaMenuItem ids. */
    override fun onMenuItemClick(itemId: MediaMenuItem) {
        // Matching is by enum name only. An id with no MenuAction of that name is dropped without
        // a call.
        val action = MenuAction.values().firstOrNull { it.name == itemId.name } ?: return
        onMenuClick(action)
    }
}
