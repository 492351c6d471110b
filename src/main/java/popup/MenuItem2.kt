package popup

/**
 * One row of a popup menu: its label, icon and the action id (an enum such as MenuAction or
 * MediaMenuItem) handed to the click listener.
 */
data class MenuItem2(
    val title: String,
    val iconRes: Int,
    val action: Enum<*>
)
