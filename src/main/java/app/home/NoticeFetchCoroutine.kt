/*
 * Fetches one page of notices of a given type, saves it through the notice DAO, appends it to the
 * view model's notice list and posts that list. Paging state lives in the view model: a
 * nextSequence of zero means the first page, and each response sets the next cursor and hasMore.
 * On a first page the last-seen id kept in MMKV is read into lastSequence, and the newest id is
 * written back for the next first load.
 */
package app.home

import app.http.api.ErrorPredicate
import app.http.api.RequestOptions
import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.model.NoticeModel
import com.zaldatix.android.brivobex.network.req.NoticeReq
import com.tencent.mmkv.MMKV
import java.util.concurrent.CancellationException

// Loads the next page of notices of the given type and posts the notice list;
// notices newer than the last seen one are placed before the older ones.
suspend fun NoticeFetchCoroutine(
    viewModel: NoticeViewModel,
    noticeType: Int
) {
    // Type 1 keeps its marker under its own key; every other type shares one key. A failed read
    // gives -1, which later turns off the new/old split.
    if (viewModel.nextSequence == 0L) {
        viewModel.lastSequence = if (noticeType == 1) {
            try {
                MMKV.defaultMMKV().decodeLong("last_notice_post_id")
            } catch (e: Exception) {
                e.toString()
                -1L
            }
        } else {
            try {
                MMKV.defaultMMKV().decodeLong("last_notice_id")
            } catch (e: Exception) {
                e.toString()
                -1L
            }
        }
    }
    // On failure an empty list is posted, and the paging cursor stays as it was.
    RetryStateHolder.collect(
        RetryStateHolder.instance.requestFlow { queryRemind(NoticeReq(viewModel.nextSequence, noticeType)) },
        options = RequestOptions(
            ignoreErrors = true,
            filter = ErrorPredicate { it is CancellationException }
        ),
        onError = {
            viewModel.noticeLiveData.postValue(arrayListOf())
        }
    ) {
        // The new marker is only written to MMKV here; lastSequence keeps the old value, so this
        // load still splits against the previous visit.
        if (viewModel.nextSequence == 0L && it.max_sequence != 0L) {
            if (noticeType == 1) {
                try {
                    MMKV.defaultMMKV().encode("last_notice_post_id", it.max_sequence)
                } catch (e: Exception) {
                    e.toString()
                }
            } else {
                try {
                    MMKV.defaultMMKV().encode("last_notice_id", it.max_sequence)
                } catch (e: Exception) {
                    e.toString()
                }
            }
        }
        viewModel.blackType = it.blackType
        viewModel.blackEndTime = it.blackEndTime
        val list = it.list ?: emptyList()
        // An empty page reposts the current list unchanged but still advances the cursor.
        if (list.isEmpty()) {
            viewModel.noticeLiveData.postValue(viewModel.notices)
            viewModel.hasMore = it.next_sequence != 0L
            viewModel.nextSequence = it.next_sequence
            return@collect
        }
        list.forEach { item ->
            item.noticeType = noticeType
        }
        // Without a server max_sequence, the first item's id is stored as the marker, treating it
        // as the newest.
        if (viewModel.nextSequence == 0L && it.max_sequence == 0L) {
            if (noticeType == 1) {
                try {
                    MMKV.defaultMMKV().encode("last_notice_post_id", list[0].id)
                } catch (e: Exception) {
                    e.toString()
                }
            } else {
                try {
                    MMKV.defaultMMKV().encode("last_notice_id", list[0].id)
                } catch (e: Exception) {
                    e.toString()
                }
            }
        }
        if(viewModel.lastSequence != -1L){
            val oldData = arrayListOf<NoticeModel>()
            val newData = arrayListOf<NoticeModel>()
            viewModel.repository.noticeDao().insertAll(list.toMutableList())
            for (item in list) {
                // Example: lastSequence 50 and ids 53, 51, 50, 48 give new [53, 51] and old [50,
                // 48], so the list gains 53, 51, a divider, 50, 48.
                if (item.id <= viewModel.lastSequence) {
                    oldData.add(NoticeModel.NoticeItem(item))
                } else {
                    newData.add(NoticeModel.NoticeItem(item))
                }
            }
            val flag = newData.isNotEmpty()
            if (flag) {
                viewModel.notices.addAll(newData)
            }
            if (oldData.isNotEmpty()) {
                // The divider is added only when both groups have items.
                if (flag) {
                    viewModel.notices.add(NoticeModel.NoticeDividerItem())
                }
                viewModel.notices.addAll(oldData)
            }
        }else{
            // With no marker, items are appended in server order without a divider.
            viewModel.repository.noticeDao().insertAll(list.toMutableList())
            for (item in list) {
                viewModel.notices.add(NoticeModel.NoticeItem(item))
            }
        }
        viewModel.noticeLiveData.postValue(viewModel.notices)
        // A next_sequence of 0 ends paging and also resets nextSequence to 0, so a later call is
        // handled as a first page again.
        viewModel.hasMore = it.next_sequence != 0L
        viewModel.nextSequence = it.next_sequence
    }
}
