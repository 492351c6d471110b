/*
 * Click handler for a category view: it asks the adapter to unselect that category, and ignores
 * categories whose id is 0.
 */
package app.city

import android.view.View
import com.zaldatix.android.brivobex.network.rsp.NewsCategory

internal class CategoryClickListener(
    private val category: NewsCategory,
    private val adapter: PreferenceCategoryAdapter
) : (View) -> Unit {
    override fun invoke(p1: View) {
        if (category.id != 0) {
            adapter.unSelectListener(category)
        }
    }
}
