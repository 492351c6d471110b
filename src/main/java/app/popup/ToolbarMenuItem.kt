/*
 * Describes one BottomMenu row: its label, optional left and right icon resources, and its action.
 */
package app.popup

data class ToolbarMenuItem(val name: String, val iconRes: Int? = null, val menu: MediaMenuItem ,val iconRight: Int? = null)
