/*
 * Suspending callable that returns getTaskList from the passed service, the same call
 * TaskInfoFetch makes.
 */
package app.task.coroutines

import app.net.errors.NewsApiService

/**
 * 同步任务状态
 */
class SyncTaskFetch {
    suspend operator fun invoke(api: NewsApiService) = api.getTaskList()
}
