/*
 * Unchecks a tapped category and reports it to the owning adapter's selectListener, unless it is
 * the only category left in the list.
 */
package app.city

import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.NewsCategory
import app.util.NewsUiUtils

class CategoryUncheck(val categories: List<NewsCategory>, val owner: PreferenceCheckAdapter) : Function1<NewsCategory, Unit> {
    override fun invoke(category: NewsCategory) {
        // With a single category, a toast is shown instead and the category stays checked.
        if(categories.size == 1) {
            val string = owner.context.getString(R.string.App_Interest_Must_Choose)
            NewsUiUtils.showToast(string)
        } else {
            category.isCheck = false
            owner.selectListener.invoke(category, false)
        }
    }
}
