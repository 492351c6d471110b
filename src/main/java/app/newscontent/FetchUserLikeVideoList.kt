/*
 * Fetches one page of the user's liked videos and posts a pair of next page and items to
 * userLikeVideoList, with -1 and an empty list on any failure.
 */
package app.newscontent

import app.net.errors.RetryStateHolder

suspend fun MyContentLikeViewModel.getUserLikeVideoList(
    userId: Long,
    pageNo: Int
) {
    val paramsMap = HashMap<String, Any>()
    if (userId > 0L) {
        paramsMap["user_id"] = userId
    }
    paramsMap["page_no"] = pageNo.toString()
    // Sending 1 here instead of 0 is the only request difference from getUserLikeNorList.
    paramsMap["short_video"] = 1
    val rsp = RetryStateHolder.instance.executeWithConfig(
        api = { service ->
            service.getUserLikeList(paramsMap)
        }
    )

    val data = rsp.data
    if (rsp.exception == null && data != null) {
        if (data.code == 0 && data.data != null) {
            userLikeVideoList.postValue(Pair(data.data.nextPage, data.data.list ?: emptyList()))
        } else {
            userLikeVideoList.postValue(Pair(-1, emptyList()))
        }
    } else {
        userLikeVideoList.postValue(Pair(-1, emptyList()))
    }
}
