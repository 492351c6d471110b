package app.news.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemEditorChoiceNewsBinding
import app.selnetix.TrackingEvent
import com.zaldatix.android.brivobex.model.NewsModel

class EditorChoiceViewHolder(
    val binding: ItemEditorChoiceNewsBinding,
    val onClickLister: Function3<View,Any?,TrackingEvent,Unit>,
    val onFailLoadImage: Function3<View, Any?, TrackingEvent, Unit>,
): RecyclerView.ViewHolder(binding.root){
    /**
     * Both counts are reset on every bind. Items past the third are still counted.
     */
    var hotCount=0
    var normalCount=0
    fun bind(data: NewsModel.EditorChoiceItem){
        hotCount=0
        normalCount=0
        // An empty list leaves every row's visibility unchanged. A null list binds nothing and
        // leaves both counts at 0.
        data.list?.let {
            when {
                it.size>=3-> {
                    binding.choiceNum1.visibility=View.VISIBLE
                    binding.choiceNum2.visibility=View.VISIBLE
                    binding.choiceNum3.visibility=View.VISIBLE
                }
                it.size==2-> {
                    binding.choiceNum2.visibility=View.VISIBLE
                    binding.choiceNum3.visibility=View.GONE
                }
                it.size==1-> {
                    binding.choiceNum2.visibility=View.GONE
                    binding.choiceNum3.visibility=View.GONE
                }
            }
        }
        // Only indexes 0 to 2 are bound to rows.
        data.list?.forEachIndexed{index, news ->
            if(news.isHot==1) hotCount++ else normalCount++
            when(index){
                0-> binding.choiceNum1.bindNews(news, onClickLister,)
                1-> binding.choiceNum2.bindNews(news, onClickLister,)
                2-> binding.choiceNum3.bindNews(news, onClickLister,)
            }
        }
    }
}
