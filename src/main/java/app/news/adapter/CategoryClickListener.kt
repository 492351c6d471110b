package app.news.adapter

import android.view.View
import com.zaldatix.android.brivobex.network.rsp.NewsTopCategory
import xn.l_2

class CategoryClickListener(
    val adapter:TopCategoryAdapter,
    val position:Int,
    val category:NewsTopCategory
): l_2<Unit>(1),Function1<View,Unit> {

    override fun invoke(it: View) {
        // Passes the position captured when this listener was made, not the holder's current one.
        adapter.onClickListener(position,category)
    }
}
