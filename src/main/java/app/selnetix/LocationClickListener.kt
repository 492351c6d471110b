/*
 * Click listener that casts its target by kind: a (View) -> Unit callback, a popup binding whose
 * action button gets the click, or a LocationActivity to finish.
 */
package app.selnetix

import android.view.View
import app.binding.RecommendNewsPopBinding
import com.zaldatix.android.brivobex.ui.settings.LocationActivity

// 按 kind 分发点击事件到对应目标
class LocationClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val onClickLister = target as (View) -> Unit
                onClickLister(view)
            }
            1 -> {
                val popBinding = target as RecommendNewsPopBinding
                popBinding.actionButton.performClick()
            }
            else -> {
                val activity = target as LocationActivity
                activity.finish()
            }
        }
    }
}
