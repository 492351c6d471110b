/*
 * RecyclerView holder for one notice row. bind fills in the text, the avatar and the read-state
 * background, and wires the row click to OnNoticeClick. markRead marks the notice read and clears
 * the highlight at once, then saves the status through MarkReadCoroutine on an IO coroutine.
 */
package notice

import app.city.NoticeAdapter
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.db.NewsDb
import com.zaldatix.android.brivobex.model.Notice
import app.binding.NoticeItemBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.NewsCoroutines
import app.lifecycle.ImageLoader
import app.util.HeaderThemeHelper
import androidx.core.content.ContextCompat
import com.zaldatix.android.brivobex.R

class NoticeHolder(
    val context: Context,
    val binding: NoticeItemBinding,
    val onClickLister: (View, Notice?, NoticeAdapter.NoticeClickType) -> Unit
) : RecyclerView.ViewHolder(binding.rootLayout) {
    /**
     * Each holder looks the database up from the application context.
     */
    val db = NewsDb.getDatabase(NewsApplication.appContext())
    fun markRead(notice: Notice) {
        // Notices already read skip both the UI change and the database write, so repeated clicks
        // write only once.
        if (notice.alreadyRead().not()) {
            notice.markRead()
            binding.contentLayout.setBackgroundColor(Color.TRANSPARENT)
            CoroutineScope(Dispatchers.IO + NewsCoroutines.exceptionLogger).launch {
                MarkReadCoroutine(this@NoticeHolder, notice)()
            }
        }
    }


    /**
     * Shows the notice's text and sender; unread notices keep a highlighted background until
     * they are clicked.
     */
    fun bind(notice: Notice) {
        binding.descriptionText.text = notice.content
        val name = notice.fromUserName.orEmpty()
        // One-letter placeholder: "alice" shows "A", and a null or empty name shows nothing.
        binding.avatarName.text = name.take(1).uppercase()
        // The background depends on the name's hash, so the same sender always gets the same
        // colour; a null name hashes to 0.
        binding.ivHeader.setBackgroundResource(HeaderThemeHelper.backgroundForId(notice.fromUserName.hashCode().toLong()))
        val url = notice.fromUserHeaderUrl.orEmpty()
        if (url.isNotEmpty()) {
            binding.avatarName.text = ""
            ImageLoader.with(binding.ivHeader).load(url).into(binding.ivHeader)
        } else {
            // Clearing drops an image left from an earlier load when a row is recycled.
            ImageLoader.with(binding.ivHeader).clear(binding.ivHeader)
        }
        if (notice.alreadyRead()) {
            binding.contentLayout.setBackgroundColor(Color.TRANSPARENT)
        } else {
            binding.contentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.c2))
        }
        // A new listener is made on each bind so the click always carries the notice now shown.
        binding.contentLayout.setOnClickListener(OnNoticeClick(this, notice))
    }
}
