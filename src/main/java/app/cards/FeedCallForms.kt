package app.cards

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import android.support.v4.media.session.LikeShareSync
import app.bus.EventBus
import com.zaldatix.android.brivobex.core.eventbus.AddCommentEvent
import com.zaldatix.android.brivobex.core.eventbus.DelUserContentEvent
import com.zaldatix.android.brivobex.core.eventbus.LikeShareEvent
import com.zaldatix.android.brivobex.model.ElectionPostContent
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.PostContent
import com.zaldatix.android.brivobex.network.rsp.TimeTrendingNewsInfo
import com.zaldatix.android.brivobex.network.rsp.comment.Comment
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job

/*
 * The forms in which the feed cards call the event bus and the event/news accessors: each is the
 * bus's or the model's own member under the name the cards use.
 */

/** EventBus.observe under the name the feed fragments use. */
fun <T> EventBus.takeEvent(
    lifecycleOwner: LifecycleOwner,
    eventName: String,
    minState: Lifecycle.State,
    dispatcher: CoroutineDispatcher,
    useAppCommonBus: Boolean,
    onReceived: (T) -> Unit
): Job = observe(lifecycleOwner, eventName, minState, dispatcher, useAppCommonBus, onReceived)

/** The stateless (RESUMED, secondary bus) form. */
fun <T> EventBus.takeEventWithoutState(
    lifecycleOwner: LifecycleOwner,
    eventName: String,
    dispatcher: CoroutineDispatcher,
    useStickyBus: Boolean,
    onReceived: (T) -> Unit
): Job = observeEvent(lifecycleOwner, eventName, dispatcher, useStickyBus, onReceived)

/** Named-argument form: no state given, so the RESUMED form on the secondary bus. */
fun <T> EventBus.subscribe(
    owner: LifecycleOwner,
    tag: String,
    thread: CoroutineDispatcher,
    useStickyBus: Boolean = false,
    onReceived: (T) -> Unit
): Job = observeEvent(owner, tag, thread, useStickyBus, onReceived)

/** Named-argument form of EventBus.observe. */
fun <T> EventBus.subscribeWithState(
    owner: LifecycleOwner,
    tag: String,
    requiredState: Lifecycle.State,
    thread: CoroutineDispatcher,
    useAppCommonBus: Boolean = false,
    onReceived: (T) -> Unit
): Job = observe(owner, tag, requiredState, thread, useAppCommonBus, onReceived)

/** EventBus.post under the name the cards use. */
fun EventBus.postEvent(useAppCommonBus: Boolean, eventName: String, value: Any) =
    post(useAppCommonBus, eventName, value)

fun LikeShareEvent.getNews(): News = news

fun AddCommentEvent.getCommentInfo(): Comment = commentInfo

fun Comment.getNewId(): Long = newsId

fun News.getNewsId(): Long = newsId

fun News.getLikeCount(): Int = likeCount

fun News.getShareCount(): Int = shareCount

fun News.isLiked(): Int = isLiked

fun News.getElectionContentJson(): String = electionContentJson

fun News.getElectionContent(): ElectionPostContent? = electionContent

fun News.getUserContentJson(): String = userContentJson

fun News.getUserContent(): PostContent? = userContent

fun DelUserContentEvent.getNewsId(): Long = newsId

/** The like/share statistics step under the name the preference feed's updater uses. */
fun statisticsLikeAndShare(event: LikeShareEvent, news: News) = LikeShareSync.syncNews(event, news)

/**
 * The like/share statistics step written as news.update(eventNews) (the headlines updater): the
 * read count travels with the like and share state, as in LikeShareSync.
 */
fun News.update(source: News) {
    readCount = source.readCount
}

/** The trend entry's first unblocked news, under the property name the trend lists read. */
val TimeTrendingNewsInfo.news: News?
    get() = getNews()

/** The trend entry's keywords joined for display. */
val TimeTrendingNewsInfo.keywordString: String
    get() = getKeywordString()
