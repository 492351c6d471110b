/*
 * Switches the visible child fragment of MyContentFragment when a toggle button becomes checked.
 * The news button shows userContentFragment and the video button shows commentFragment. Each
 * change hides the other fragment in the same transaction.
 */
package app.newscontent

import com.google.android.material.button.MaterialButtonToggleGroup
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.mycontent.MyContentFragment

class ToggleGroupListener(private val owner: MyContentFragment)
    : MaterialButtonToggleGroup.OnButtonCheckedListener {

    override fun onButtonChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        // Uncheck events are ignored, so only the newly checked button drives the switch.
        if (isChecked)
            when (checkedId) {
                R.id.btn_news
                -> {
                    owner.childFragmentManager
                        .beginTransaction()
                        .hide(owner.commentFragment)
                        .show(owner.userContentFragment)
                        .commitAllowingStateLoss()
                }
                R.id.btn_video
                -> {
                    owner.childFragmentManager
                        .beginTransaction()
                        .hide(owner.userContentFragment)
                        .show(owner.commentFragment)
                        .commitAllowingStateLoss()
                }
            }
    }


}
