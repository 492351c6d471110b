/*
 * Suspending callable that returns the passed service's getUserPoints result, as
 * SyncUserPointsFetch does.
 */
package app.task.coroutines

import app.net.errors.NewsApiService

/**
 * 获取用户积分
 */
class UserPointFetch {
    suspend operator fun invoke(api: NewsApiService) = api.getUserPoints()
}
