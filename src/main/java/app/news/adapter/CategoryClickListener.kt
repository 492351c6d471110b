/*
 * Click callback that captures a category and its position when created, and hands both to the
 * adapter's onClickListener when invoked.
 */
package app.news.adapter

import android.view.View
import com.zaldatix.android.brivobex.network.rsp.NewsTopCategory

class CategoryClickListener(
    val adapter:TopCategoryAdapter,
    val position:Int,
    val category:NewsTopCategory
): Function1<View, Unit> {

    override fun invoke(it: View) {
        adapter.onClickListener(position,category)
    }
}
