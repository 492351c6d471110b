/*
 * Click lambda that passes the view and its fixed tag string to the TagHolder's listener.
 */
package app.news.adapter

import android.view.View

internal class TagClickAction2(private val holder: TagHolder, private val tag: String) :
    (View) -> Unit {

    override fun invoke(v: View) {
        holder.onClickListener.invoke(v, tag)
    }
}
