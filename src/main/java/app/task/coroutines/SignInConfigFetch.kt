/*
 * Suspending callable that just returns the passed service's getSignInConfig result.
 */
package app.task.coroutines

import app.net.errors.NewsApiService

/**
 * 获取签到配置
 */
class SignInConfigFetch {
    suspend operator fun invoke(api: NewsApiService) = api.getSignInConfig()
}
