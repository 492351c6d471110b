/*
 * Fetches one page of the user's liked non-video items, with short_video set to 0, and posts a
 * pair of next page and items to userLikeNorList.
 */
package app.newscontent

import app.net.errors.RetryStateHolder

suspend fun MyContentLikeViewModel.getUserLikeNorList(
    userId: Long,
    pageNo: Int
) {
    val paramsMap = HashMap<String, Any>()
    // A userId of zero or less leaves user_id out of the request.
    if (userId > 0L) {
        paramsMap["user_id"] = userId
    }
    paramsMap["page_no"] = pageNo.toString()
    paramsMap["short_video"] = 0
    val rsp = RetryStateHolder.instance.executeWithConfig(
        api = { service ->
            service.getUserLikeList(paramsMap)
        }
    )

    val data = rsp.data
    if (rsp.exception == null && data != null) {
        if (data.code == 0 && data.data != null) {
            userLikeNorList.postValue(Pair(data.data.nextPage, data.data.list ?: emptyList()))
        } else {
            // A non-zero code, missing body or exception each post -1 with an empty list.
            userLikeNorList.postValue(Pair(-1, emptyList()))
        }
    } else {
        userLikeNorList.postValue(Pair(-1, emptyList()))
    }
}
