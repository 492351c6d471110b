/*
 * Suspending callable that returns the passed service's getTaskList result, as SyncTaskFetch does.
 */
package app.task.coroutines

import app.net.errors.NewsApiService

/**
 * 获取任务列表
 */
class TaskInfoFetch {
    suspend operator fun invoke(api: NewsApiService) = api.getTaskList()
}
