package content

import com.google.android.material.button.MaterialButtonToggleGroup
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.mycontent.MyContentFragment

/**
 * Switches the two child lists of [fragment] by show and hide, so each keeps its state: the first
 * button (btn_news) shows the user's content, any other the comments.
 */
class ToggleListener(private val fragment: MyContentFragment) :
    MaterialButtonToggleGroup.OnButtonCheckedListener {

    override fun onButtonChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        if (!isChecked || !fragment.isAdded) return
        val showContent = checkedId == R.id.btn_news
        val transaction = fragment.childFragmentManager.beginTransaction()
        if (showContent) {
            transaction.hide(fragment.commentFragment).show(fragment.userContentFragment)
        } else {
            transaction.hide(fragment.userContentFragment).show(fragment.commentFragment)
        }
        transaction.commitAllowingStateLoss()
    }
}
