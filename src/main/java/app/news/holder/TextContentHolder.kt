/*
 * Shows one paragraph of article text at a size based on the level. A paragraph that is exactly a
 * single "\n" is shown as empty text instead of a blank line.
 */
package app.news.holder

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.NewsParagraphBinding
import app.util.setTextSizeByLevel

class TextContentHolder(context: FragmentActivity, private val binding: NewsParagraphBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun setText(newsContent: String, size: Int) {
        setTextSizeByLevel(binding.moreContent,size,17)

        binding.moreContent.text = if (TextUtils.equals("\n", newsContent)) "" else newsContent
    }
}
