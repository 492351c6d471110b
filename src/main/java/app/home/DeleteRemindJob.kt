/*
 * Deletes one remind on the server and, if that succeeds, from the local database, reporting
 * progress and outcome through the view model's LiveData. A call sets deleteLoading to true, sends
 * the request on the IO dispatcher, clears the flag, then posts a (remindId, success) pair to
 * deleteResult.
 */
package app.home

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.http.api.ApiDelegate

class DeleteRemindJob(
    private val viewModel: NoticeViewModel,
    private val remindId: Long
) {
    suspend operator fun invoke() {
        viewModel.deleteLoading.postValue(true)
        val result = withContext(Dispatchers.IO) {
            val params = HashMap<String, String>().apply {
                this["remind_id"] = remindId.toString()
                this["delete_all"] = "0"
            }
            ApiDelegate.request {
                deleteRemind(params)
            }
        }
        val response = result.resp
        val error = result.err
        viewModel.deleteLoading.postValue(false)
        // Success needs no error, a response, code 0 and non-null data; every other case posts
        // false and keeps the local row.
        if (error == null && response != null) {
            if (response.code == 0 && response.data != null) {
                viewModel.db.remindDao().deleteById(remindId)
                viewModel.deleteResult.postValue(Pair(remindId, true))
            } else {
                viewModel.deleteResult.postValue(Pair(remindId, false))
            }
        } else {
            viewModel.deleteResult.postValue(Pair(remindId, false))
        }
    }
}
