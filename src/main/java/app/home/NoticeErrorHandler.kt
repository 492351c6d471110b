/*
 * On any request failure, posts an empty list so notice observers see no entries.
 */
package app.home

import java.util.ArrayList

internal class NoticeErrorHandler(
    private val viewModel: NoticeViewModel,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.noticeListLiveData.postValue(ArrayList())
    }
}
