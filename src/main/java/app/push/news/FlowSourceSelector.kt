/*
 * Lets callers fetch the common config by invoking this object with an api.
 */
package app.push.news

import app.net.errors.NewsApiService

/**
 * requestFlow 中用于拉取通用配置的请求。
 */
object FlowSourceSelector {
    operator fun invoke(api: NewsApiService) =
        api.getCommonConfig()
}
