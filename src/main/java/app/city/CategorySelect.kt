/*
 * Marks the tapped category as checked and tells the owning adapter's selectListener it was
 * selected.
 */
package app.city

import com.zaldatix.android.brivobex.network.rsp.NewsCategory

class CategorySelect(val owner: PreferenceCheckAdapter): Function1<NewsCategory, Unit> {
    override fun invoke(category: NewsCategory) {
        category.isCheck = true
        owner.selectListener.invoke(category, true)
    }
}
