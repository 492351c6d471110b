package newscontent

import com.google.android.material.button.MaterialButtonToggleGroup
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.mycontent.MyContentTabsFragment

/**
 * Switches the two child lists of [fragment] by show and hide, so each keeps its state: the first
 * button (btn_news) shows the comments on news, any other the comments on videos.
 */
class MyContentToggleListener(private val fragment: MyContentTabsFragment) :
    MaterialButtonToggleGroup.OnButtonCheckedListener {

    override fun onButtonChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        if (!isChecked || !fragment.isAdded) return
        val transaction = fragment.childFragmentManager.beginTransaction()
        if (checkedId == R.id.btn_news) {
            transaction.hide(fragment.otherFragment).show(fragment.listFragment)
        } else {
            transaction.hide(fragment.listFragment).show(fragment.otherFragment)
        }
        transaction.commitAllowingStateLoss()
    }
}
