/*
 * Reports that a news item was opened. run() builds a NewsOpenReq from the news fields plus two
 * derived codes: a content-type code from the news kind and a source code from the entry-point
 * name. It wraps the report call in a RetryStateHolder request flow and collects it.
 */
package app.news.detail

import app.http.api.ApiDelegateDefaults
import app.net.errors.NewsApiService
import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.req.NewsOpenReq
import java.util.Arrays

class SubmitNewsOpenCoroutine(
    private val news: News,
    private val viewModel: NewsDetailViewModel,
    private val source: String,
    private val subSource: String?
) {

    suspend fun run() {
        val flow = RetryStateHolder.instance.requestFlow {
            // The content-type code checks voice, then video, then text, so the first match wins:
            // 4, 3 or 1, and 2 when none match.
            reportNewsOpen(
                NewsOpenReq(
                    news.newsId,
                    news.objType,
                    if (news.isVoiceNews()) 4 else if (news.isVideoNews()) 3 else if (news.isTextNews()) 1 else 2,
                    news.categoryId,
                    news.tags,
                    // Maps the entry source to the code reported for the open event
                    when (source) {
                        "NotificationBar" -> 1
                        "CustomizePush", "FcmPush", "News_mostdiscussed_Push", "Push" -> {
                            // Push sources with subSource 15, 16 or 17 report 10; any other
                            // subSource, including null, reports 2. Source matching is
                            // case-sensitive, so only the listed spellings count; for example
                            // "FORYOU" falls to 0.
                            if (Arrays.asList(
                                    "15",
                                    "16",
                                    "17"
                                ).contains(subSource)
                            ) 10 else 2
                        }
                        "foryou", "Foryou" -> 4
                        "Topic", "topic" -> 5
                        "Local", "local" -> 6
                        "Weather", "weather" -> 7
                        "ForYou-Top", "top" -> 8
                        "Search", "search" -> 3
                        else -> 0
                    }
                )
            )
        }
        // No response handler is passed, so nothing is done with the reply here.
        RetryStateHolder.instance.collectFlow(flow)
    }
}
