package notice

import com.zaldatix.android.brivobex.model.Notice

class MarkReadCoroutine(private val holder: NoticeHolder, private val notice: Notice) {
    suspend operator fun invoke() {
        // Runs on the caller's dispatcher; stores the read status of this notice.
        holder.db.noticeDao().updateStatus(notice.id)
    }
}
