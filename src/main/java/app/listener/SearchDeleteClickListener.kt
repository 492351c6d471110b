/*
 * Clears search history when the delete control is tapped, ignoring rapid repeats and reporting an
 * event only when the activity's from value is 1.
 */
package app.listener

import android.view.View
import app.util.NewsUiUtils
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.ui.news.search.SearchActivity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Expects SearchActivity as the owner.
 */
class SearchDeleteClickListener(val owner:Any,val type:Int):View.OnClickListener {

    override fun onClick(v: View) {
        when(type){
            else->{
                val p = owner as SearchActivity
                if (!NewsUiUtils.isRapidTap()) {
                    val viewModel = p.viewModel
                    // Clearing runs asynchronously in the view model's scope, so the event below
                    // may be reported before the history is gone.
                    viewModel.viewModelScope.launch {
                        viewModel.clearSearchHistory()
                    }
                    if(p.from==1){
                        UpEventHelper.reportSimpleEvent("Home_Search_Delete_Click")
                    }
                }
            }
        }

    }
}
