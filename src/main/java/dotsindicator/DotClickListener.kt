/*
 * On click, moves the pager to this dot's position when dots are clickable and the position is
 * below the page count.
 */
package dotsindicator

import android.view.View
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

internal class DotClickListener(val indicator: DotsIndicator, val position: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        if (indicator.dotsClickable
            && position < (indicator.pager?.count ?: 0)
        ) indicator.pager!!.setCurrentItem(position)
    }
}
