/*
 * Switches the tabs fragment's child fragments when a toggle button becomes checked: the news
 * button shows listFragment and hides otherFragment, and the video button does the reverse.
 */
package app.newscontent

import com.google.android.material.button.MaterialButtonToggleGroup
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.mycontent.MyContentTabsFragment

class ToggleTabListener(private val fragment: MyContentTabsFragment) : MaterialButtonToggleGroup.OnButtonCheckedListener {
    override fun onButtonChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        // Unchecked events are ignored, so only the newly checked button triggers a switch.
        if (!isChecked) return
        val fm = fragment.childFragmentManager
        when (checkedId) {
            R.id.btn_news -> {
                fm.beginTransaction().hide(fragment.otherFragment).show(fragment.listFragment).commitAllowingStateLoss()
            }
            R.id.btn_video -> {
                fm.beginTransaction().hide(fragment.listFragment).show(fragment.otherFragment).commitAllowingStateLoss()
            }
        }
    }
}
