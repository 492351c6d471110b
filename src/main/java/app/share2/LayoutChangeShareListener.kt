/*
 * Waits for the next layout of a view, then posts a ShareNewsRunnable that fills the activity's
 * blackViewBing binding for the given news.
 */
package app.share2

import android.net.Uri
import android.view.View
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.share.ShareAppActivity

public class LayoutChangeShareListener(
  private val activity: ShareAppActivity,
  private val news: News,
  private val onUriReady: (Uri) -> Unit,
  private val imageSize: Pair<Int, Int>
) : View.OnLayoutChangeListener {
  override fun onLayoutChange(
    v: View,
    left: Int,
    top: Int,
    right: Int,
    bottom: Int,
    oldLeft: Int,
    oldTop: Int,
    oldRight: Int,
    oldBottom: Int
  ) {
    // Detaching first means later layout changes do not start another share build.
    v.removeOnLayoutChangeListener(this)
    val binding = activity.blackViewBing
    v.post(ShareNewsRunnable(binding, news, activity, v, onUriReady, imageSize))
  }
}
