/*
 * Wraps a three-argument callback as a View.OnClickListener that passes the clicked view, the
 * stored model and its list position on each click.
 */
package app.news.adapter

import android.view.View
import com.zaldatix.android.brivobex.model.MediaDetailModel

class ModelClickListener(
    private val onClickListener: (view: View, model: Any, event: Int) -> Unit,
    private val tab: MediaDetailModel,
    private val positionInList: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        onClickListener.invoke(v, tab, positionInList)
    }
}
