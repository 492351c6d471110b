/*
 * Callback that reports which index was selected.
 */
package app.ui.task

interface IndexSelectListener {
    fun onIndexSelected(index: Int)
}
