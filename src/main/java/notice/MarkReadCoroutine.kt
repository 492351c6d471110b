package notice

import com.zaldatix.android.brivobex.model.Notice

class MarkReadCoroutine(private val holder: NoticeHolder, private val notice: Notice) {
    suspend operator fun invoke() {
        // Runs on the caller's dispatcher, passing the notice id as the cutoff.
        holder.db.noticeDao().deleteOlderThan(notice.id)
    }
}
