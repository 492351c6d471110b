/*
 * Click handler usable as a (View) -> Unit lambda; every click opens the guidelines activity,
 * passing false.
 */
package app.util

import android.content.Context
import android.view.View
import com.zaldatix.android.brivobex.ui.comment.AllCommunityGuidelinesActivity

class CommunityGuidelinesClickListener(private val context: Context) : (View) -> Unit {

    override fun invoke(it: View) {
        AllCommunityGuidelinesActivity.start(context, false)
    }
}
