/*
 * Declares one change callback; a caller that omits the argument reports true.
 */
package ui.dialog

interface ResultCallback {
    fun onChanged(isChanged: Boolean = true)
}
