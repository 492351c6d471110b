/*
 * Closes the post-success popup by dismissing it, posting no event.
 */
package app.popup

fun PostSuccessTipPop.closePop() {
    dismiss()
}
