/*
 * Stand-in for AndroidX Privacy Sandbox (androidx.privacysandbox.ads:ads-adservices), the topics API:
 * TopicsManager, GetTopicsRequest, GetTopicsResponse, Topic.
 * Why a stand-in: no registry here serves ads-adservices, and the device's AdServices that it calls
 * is not there: no topics have been observed, so getTopics answers an empty list.
 */
package androidx.privacysandbox.ads.adservices.topics

open class TopicsManager {
    open suspend fun getTopics(request: GetTopicsRequest): GetTopicsResponse = GetTopicsResponse(emptyList())
}

class GetTopicsRequest(val adsSdkName: String = "", val shouldRecordObservation: Boolean = false)

class GetTopicsResponse(val topics: List<Topic>)

class Topic(val taxonomyVersion: Long, val modelVersion: Long, val topicId: Int)
