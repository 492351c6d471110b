/*
 * Updates a user's notice setting in the local notice table: a noticeId of 0 updates the overall
 * status, and any other id updates that notice's time with settingValue.
 */
package app.home

import kotlinx.coroutines.CoroutineScope

internal class NoticeSettingsUpdate(
    private val noticeId: Long,
    private val viewModel: NoticeViewModel,
    private val userId: Long,
    private val settingValue: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (noticeId == 0L) {
            viewModel.database.noticeDao().updateStatus(userId, settingValue)
        } else {
            viewModel.database.noticeDao().updateTime(userId, noticeId, settingValue)
        }
    }
}
