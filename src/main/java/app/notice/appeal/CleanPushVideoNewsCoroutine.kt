/*
 * Empties the push news table, then reloads the video tab's list.
 */
package app.notice.appeal

suspend fun PushNoticeVideoFragment.cleanPushVideoNews() {
    newsDb.pushNewsDao().deleteAll()
    loadData()
}
