package app.listener

import android.view.View
import androidx.media3.ui.c_2
import app.util.NewsUiUtils
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.ui.news.search.SearchActivity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Type 0 expects c_2; any other value expects SearchActivity.
 */
class SearchDeleteClickListener(val owner:Any,val type:Int):View.OnClickListener {

    override fun onClick(v: View) {
        when(type){
            0->{
                val p = owner as c_2
                c_2.a(p)
            }
            else->{
                val p = owner as SearchActivity
                // Rapid repeat taps are ignored, so history is cleared and the event reported
                // once.
                if (!NewsUiUtils.isRapidTap()) {
                    val viewModel = p.viewModel
                    // Clearing runs in the view model scope, so it is cancelled if the view model
                    // is cleared.
                    viewModel.viewModelScope.launch {
                        viewModel.clearSearchHistory()
                    }
                    // The event is reported only when opened with from equal to 1.
                    if(p.from==1){
                        UpEventHelper.reportSimpleEvent("Home_Search_Delete_Click")
                    }
                }
            }
        }

    }
}
