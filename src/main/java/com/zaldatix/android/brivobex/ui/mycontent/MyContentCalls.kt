package com.zaldatix.android.brivobex.ui.mycontent

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bus.EventBus
import app.bus.EventBusHolder
import app.city.LoadMoreScrollListener
import app.newscontent.CommentListLoader
import app.newscontent.CommentVideoListLoad
import app.newscontent.LoadElectionCoroutine
import app.newscontent.LoadPostCoroutine
import app.newscontent.LoadPostListCoroutine
import app.newscontent.MyContentCommentViewModel
import app.newscontent.MyContentPostViewModel
import app.util.NewsCoroutines
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.rsp.UserContent
import com.zaldatix.android.brivobex.ui.video.VideoDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// The names under which the user's content screens call their factories and view models.

fun MyContentPostFragment.Companion.getInstance(userId: Long) = MyContentPostFragment().apply {
    arguments = Bundle().apply { putLong("EX_KEY_USER_ID", userId) }
}

fun MyContentTabsFragment.Companion.getInstance(userId: Long) = newInstance(userId)

fun MyContentCommentFragment.Companion.newInstance(userId: Long) = newsInstance(userId)

fun MyContentFragment.Companion.newInstance(userId: Long) = newsInstance(userId)

fun VideoDetailActivity.Companion.start(context: Context, id: Long, eventFrom: String) =
    launcher.start(context, id, eventFrom)

/** The bus, under the type the caller names. */
@Suppress("UNCHECKED_CAST")
fun <T : EventBus> EventBusHolder.get(): T? = createBusViewModel() as T?

/** Whether a page request is running; the same flag as loading. */
var LoadMoreScrollListener.isLoading: Boolean
    get() = loading
    set(value) {
        loading = value
    }

// The comment view model: short_video 0 lists (MyContentListFragment), short_video 1 lists
// (MyContentCommentFragment).

val MyContentCommentViewModel.loadingState: MutableLiveData<Boolean> get() = refreshState

val MyContentCommentViewModel.loadingLiveData: MutableLiveData<Boolean> get() = refreshState

val MyContentCommentViewModel.newsLiveData: MutableLiveData<Pair<Int, News?>> get() = newsResult

val MyContentCommentViewModel.contentResult: MutableLiveData<Pair<Int, List<UserContent>>>
    get() = userReactionList

val MyContentCommentViewModel.commentsLiveData: MutableLiveData<Pair<Int, List<UserContent>>>
    get() = commentVideoList

fun MyContentCommentViewModel.fetchNews(objType: Int, newsId: Long) = loadByObjType(objType, newsId)

fun MyContentCommentViewModel.loadNews(objType: Int, newsId: Long) = loadByObjType(objType, newsId)

fun MyContentCommentViewModel.loadUserContent(userId: Long, page: Int) {
    viewModelScope.launch(Dispatchers.IO + NewsCoroutines.exceptionHandler) {
        CommentListLoader(this@loadUserContent, userId, page).load()
    }
}

suspend fun MyContentCommentViewModel.fetchComments(userId: Long, page: Int) =
    CommentVideoListLoad(this, userId, page)()

// The post view model (MyContentPostFragment).

internal val MyContentPostViewModel.clickedNews: MutableLiveData<News?> get() = newsResult

internal val MyContentPostViewModel.pageResult: MutableLiveData<Pair<Int, List<News>>>
    get() = userContentList

internal fun MyContentPostViewModel.loadPost(postId: Long) {
    viewModelScope.launch(Dispatchers.IO + NewsCoroutines.exceptionHandler) {
        LoadPostCoroutine(this@loadPost, postId).load()
    }
}

internal fun MyContentPostViewModel.loadElection(newsId: Long) {
    viewModelScope.launch(Dispatchers.IO + NewsCoroutines.exceptionHandler) {
        LoadElectionCoroutine(this@loadElection, newsId).load()
    }
}

internal fun MyContentPostViewModel.loadPostList(userId: Long, page: Int) {
    viewModelScope.launch(Dispatchers.IO + NewsCoroutines.exceptionHandler) {
        LoadPostListCoroutine(this@loadPostList, userId, page).load()
    }
}
