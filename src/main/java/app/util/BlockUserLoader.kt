/*
 * Fetches blocked user IDs from the server, adds new ones to BlockUserHelper.blockedUserIds and
 * saves that whole list to PrefsStore. A null response or list counts as failure and, after three
 * seconds, relaunches itself on AppScopes.appScope with retryCount + 1.
 */
package app.util

import app.net.errors.RetryStateHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 异步加载屏蔽用户列表
 * 从服务器获取屏蔽用户ID列表，合并到内存列表中并持久化保存
 *
 * @param retryCount 重试次数，0 表示首次请求，> 0 表示重试
 */
internal suspend fun loadBlockUserListFromNet(retryCount: Int) {
    val ret = RetryStateHolder.instance.executeWithConfig { getBlockedUserList() }
    val response = ret.data
    val list = response?.data?.list

    val userIdList = if (list != null) {
        val data = arrayListOf<Long>()
        for (rsp in list) {
            // Entries without a userId are skipped, so an empty or all-null list still counts as
            // success.
            val userId = rsp.userId ?: continue
            data.add(userId)
        }
        data
    } else {
        null
    }

    if (userIdList != null) {
        for (id in userIdList) {
            if (!BlockUserHelper.blockedUserIds.contains(id)) {
                BlockUserHelper.blockedUserIds.add(id)
            }
        }

        PrefsStore.instance.putList(
            "KEY_BLOCK_USER_ID_LIST",
            BlockUserHelper.blockedUserIds
        )
        return
    }

    // Attempts 0 to 3 run, so at most four requests are made.
    if (retryCount >= 3) {
        // 已重试3次仍然失败，则直接放弃
        return
    }

    // 假如请求失败，每3秒钟重试一次
    delay(3000)
    AppScopes.appScope.launch {
        loadBlockUserListFromNet(retryCount + 1)
    }
}
