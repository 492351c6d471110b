/*
 * Builds a map of the deep link, its channel and Analytics.afCampaignData, then sends it with
 * getDeepLinkNews inside RetryStateHolder.instance.executeWithConfig; report returns nothing,
 * whatever the outcome.
 */
package app.util

import app.util.UpEventHelper as Analytics

import app.net.errors.RetryStateHolder

class DeepLinkReporter(private val deepLink: String, private val channel: String) {

    suspend fun report() {
        val param = hashMapOf<String, Any>("deep_link" to deepLink, "channel" to channel, "camp" to Analytics.afCampaignData)
        param.toString()
        if (param.isEmpty()) return
        // An error in the result is ignored.
        val api = RetryStateHolder.instance.executeWithConfig { getDeepLinkNews(param) }
        if (api.exception == null) {
            api.data
        }
    }
}
