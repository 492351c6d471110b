/*
 * Runs the search screen's queries for media accounts, news articles, short videos and user posts,
 * plus recommendation submissions and the stored search history, and publishes each result to its
 * own LiveData. Every query builds a parameter map, wraps the call in RetryStateHolder.requestFlow
 * and collects it on the IO dispatcher inside viewModelScope. Before publishing, results are
 * filtered through BlockUserHelper. News, video and post items are also written to the local
 * database and read back from it. Each result kind keeps its own paging cursor (a page number for
 * media, a token for the others) and a flag that stops further loading once the server reports no
 * further page, so a new keyword needs a refresh call to reset that state.
 */
package app.search

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.home.FollowViewModel
import app.holders.SearchHistoryRepository
import app.http.api.RequestOptions
import app.net.errors.RetryStateHolder
import app.util.BlockUserHelper
import app.util.NewsCoroutines
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.db.NewsDb
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.NewsLiveData
import com.zaldatix.android.brivobex.model.NewsMediaV2
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.model.SearchNews
import com.zaldatix.android.brivobex.model.SearchVideoNews
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.network.req.RecommendMediaReq
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import app.news.dao.followedMediaIds

class SearchViewModel : FollowViewModel() {
    val subscriptions = SearchHistoryRepository()

    val suggestions = MutableLiveData<List<String>>()
    val searchKeyword = MutableLiveData<String>()
    /**
     * Holds the keyword for the media query; fetchSuggestions reads it, and an empty value makes
     * that method return without a request.
     */
    val keywordFlow = MutableStateFlow("")

    val recommendSubmitted = MutableLiveData<Boolean>()
    val newsResult = MutableLiveData<NewsLiveData>()
    val mediaResult = MutableLiveData<List<NewsMediaV2>>()

    /**
     * Stays true while the media search may still have a next page; it is set from the nextPage
     * comparison and reset by refreshFollow.
     */
    private var canSuggest: Boolean = true
    /**
     * Becomes false once a news response carries an empty token; after that only a call with
     * isRefresh = true loads news again.
     */
    private var canLoadNews: Boolean = true
    private var token: String = ""
    /**
     * Page number sent as page_no for the media search. It starts at 1 and moves to the server's
     * nextPage.
     */
    private var offset: Int = 1
    /**
     * Is true only while the response being handled answered the page-1 request, because it is set
     * before offset advances.
     */
    var isFirstOffset: Boolean = true
        private set
    private var canSearch: Boolean = true
    var postToken: String = ""
    /**
     * Collects every post saved so far across pages of one keyword; handlePageResponse rebuilds
     * each published list from it, and newSearch empties it.
     */
    private val newsList = mutableListOf<News>()

    val postResults = MutableLiveData<List<NewsModel>>()
    override val newsDb: NewsDb by lazy { NewsDb.getInstance(NewsApplication.getAppContext()) }
    /**
     * Keeps the running post search so that searchPost can refuse overlapping calls and newSearch
     * can cancel it.
     */
    private var searchJob: Job? = null
    var videoToken = ""
    private var canLoadVideo: Boolean = true
    var tagSearch = false

    val videoResults = MutableLiveData<List<NewsModel>>()

    fun fetchSuggestions() {
        // Returns without a request when paging has ended or no keyword is set.
        if (!canSuggest || keywordFlow.value.isEmpty()) return

        viewModelScope.launch(Dispatchers.IO + NewsCoroutines) {
            val dataFlow = RetryStateHolder.instance.requestFlow {
                return@requestFlow searchMediaInfo(
                    HashMap<String, Any?>().apply {
                        this["key_word"] = keywordFlow.value
                        this["page_no"] = offset
                        this["page_size"] = 20
                    }
                )
            }
            RetryStateHolder.instance
                .collectFlow(
                    dataFlow,
                    RequestOptions(true) {
                        it is CancellationException
                    },
                    {
                        mediaResult.postValue(java.util.ArrayList())
                    }) {
                    // Example: a request with offset 1 that gets nextPage 2 sets isFirstOffset to
                    // true, canSuggest to true and offset to 2. A later response whose nextPage is
                    // still 2 equals the offset, so canSuggest turns false and further calls stop.
                    isFirstOffset = offset == 1
                    if (it.nextPage != offset) {
                        canSuggest = true
                        offset = it.nextPage
                    } else {
                        canSuggest = false
                    }
                    if (it.list.isNullOrEmpty()) {
                        mediaResult.postValue(java.util.ArrayList())
                    } else {
                        // Marks the returned media the user already follows by matching the
                        // followed ids in the local database. Media not in that set keep whatever
                        // followStatus the server sent.
                        val followedMediaIds = repository.newsDb.followedMediaDao().followedMediaIds()
                        it.list.forEach {
                            if (followedMediaIds.contains(it.mediaId)) {
                                it.followStatus = 1
                            }
                        }
                        it.list
                            .filter { item -> !BlockUserHelper.isMediaBlocked(item.mediaId) }
                            .also { results -> mediaResult.postValue(results) }
                    }
                }
        }
    }

    fun searchNews(searchKey: String, isRefresh: Boolean, isHashTag: Boolean) {
        // A blank or whitespace-only key sends nothing and posts nothing.
        if (searchKey.trim().isEmpty()) return
        // A refresh clears the token and re-enables loading, so the request starts from the first
        // page.
        if (isRefresh) {
            token = ""
            canLoadNews = true
        }
        if (!canLoadNews) return

        viewModelScope.launch(Dispatchers.IO + NewsCoroutines) {

            val newsLiveData = NewsLiveData(mutableListOf(), 0)

            val dataFlow = RetryStateHolder.instance.requestFlow {
                return@requestFlow searchNews(
                    HashMap<String, Any?>().apply {
                        this["token"] = token
                        // Chooses one query form. A hashtag search, from the argument or from
                        // tagSearch set by setKeyword, sends tag. A key containing a middle dot is
                        // split into key_word_list, for example "a · b" becomes ["a", "b"] after
                        // trimming. Otherwise the key goes as key_word.
                        if (isHashTag || tagSearch) {
                            this["tag"] = searchKey
                        } else if (searchKey.contains("·")) {
                            this["key_word_list"] = searchKey.split("·").map { it.trim() }
                        } else {
                            this["key_word"] = searchKey
                        }
                    }
                )
            }
            RetryStateHolder.instance
                .collectFlow(
                    dataFlow,
                    RequestOptions(true) {
                        it is CancellationException
                    },
                    {
                        newsLiveData.news = java.util.ArrayList()
                        newsResult.postValue(newsLiveData)
                    }) {
                    // A response without data is handled like a failure: an empty result.
                    if (it == null) { newsLiveData.news = java.util.ArrayList(); newsResult.postValue(newsLiveData); return@collectFlow }
                    token = it.token
                    // An empty token from the server marks the last page, so the next non-refresh
                    // call returns at the canLoadNews check.
                    canLoadNews = !TextUtils.isEmpty(token)
                    if (it.list.isNullOrEmpty()) {
                        newsLiveData.news = mutableListOf()
                    } else {
                        if (isRefresh) {
                            // Clears the cache only on a refresh that returned items, so an empty
                            // refresh keeps what was stored.
                            repository.clearCache()
                        }
                        // The ids are reset before filtering and saving, so the ids stored and
                        // referenced by SearchNews are the reset ones.
                        it.list.forEach { item ->
                            item.resetNewsId()
                        }
                        it.list.filter { news -> !BlockUserHelper.isNewsBlocked(news) }
                            .also { filteredList ->
                                val searchNewsList = mutableListOf<SearchNews>()
                                filteredList.forEach { news ->
                                    news.type = "search"
                                    // Stores the media id as text in newsType on each saved search
                                    // item.
                                    news.newsType = news.mediaId.toString()
                                    repository.updateNews(news, false, false)
                                    searchNewsList.add(SearchNews(news.newsId, searchKey, news.linkUrl))
                                }
                                // Links each saved item to this search key and its link URL.
                                repository.saveSearchNews(searchNewsList)
                            }
                    }
                    // The published list is read back from the local news table by the search key,
                    // not taken from the response. It therefore reflects what the database holds
                    // for that key after the save above.
                    newsLiveData.news =
                        repository.newsDb.newsDao().findNewsListByAuthor(searchKey).filter { news ->
                            !BlockUserHelper.isNewsBlocked(news)
                        }
                            .map { news -> NewsModel.SearchNewsItem(news) }
                    newsResult.postValue(newsLiveData)
                }
        }
    }

    /**
     * Pages short-video results the same way searchNews pages articles: a token, a stop flag,
     * block filtering, a save to the database and a read-back by key.
     */
    fun searchVideo(searchKey: String, isRefresh: Boolean) {
        if (searchKey.trim().isEmpty()) return
        if (isRefresh) {
            videoToken = ""
            canLoadVideo = true
        }
        if (!canLoadVideo) return

        viewModelScope.launch(Dispatchers.IO + NewsCoroutines) {
            val dataFlow = RetryStateHolder.instance.requestFlow {
                return@requestFlow searchShortVideos(
                    HashMap<String, Any?>().apply {
                        this["token"] = videoToken
                        this["key_word"] = searchKey
                    }
                )
            }
            RetryStateHolder.instance
                .collectFlow(
                    dataFlow,
                    RequestOptions(true) {
                        it is CancellationException
                    },
                    {
                        videoResults.postValue(emptyList())
                    }) {
                    videoToken = it.token
                    // An empty videoToken ends video paging until the next refresh.
                    canLoadVideo = !TextUtils.isEmpty(videoToken)
                    if (!it.list.isNullOrEmpty()) {
                        if (isRefresh) {
                            // Clears the video cache only on a refresh that returned items.
                            repository.clearVideoCache()
                        }
                        it.list.filter { news -> !BlockUserHelper.isNewsBlocked(news) }
                            .also { filteredList ->
                                val searchNewsList = mutableListOf<SearchVideoNews>()
                                filteredList.forEach { news ->
                                    news.resetNewsId()
                                    news.type = "search"
                                    news.newsType = news.mediaId.toString()
                                    repository.updateNews(news, false, false)
                                    searchNewsList.add(SearchVideoNews(news.newsId, searchKey))
                                }
                                repository.saveSearchVideos(searchNewsList)
                            }
                    }
                    // Reads the published video list from the database by the search key, so it
                    // includes the items saved above.
                    val suggestions = repository.newsDb.newsDao().findNewsListByType(searchKey)
                        .filter { news -> !BlockUserHelper.isNewsBlocked(news) }
                        .map { news -> NewsModel.CommonNewsItem(news) }
                    videoResults.postValue(suggestions)
                }
        }
    }

    /**
     * Starts the post search over: it cancels any running job, re-enables paging, drops the token
     * and clears the accumulated posts before fetching the first page.
     */
    fun newSearch(searchKey: String) {
        searchJob?.cancel()
        canSearch = true
        postToken = ""
        newsList.clear()
        searchPost(searchKey)
    }

    fun setKeyword(key: String, isHashTag: Boolean) {
        tagSearch = isHashTag
        searchKeyword.value = key
    }

    fun searchPost(searchKey: String) {
        // Drops the call when the last response had no token or a request is still running. This
        // keeps two pages from being fetched at once and keeps newsList from being appended to
        // twice.
        if (!canSearch || searchJob?.isActive == true) return
        searchJob = viewModelScope.launch(Dispatchers.IO + NewsCoroutines) {
            val newsFlow =
                RetryStateHolder.instance.requestFlow {
                    // refresh_mode is 1 while a page token is held
                    val hasToken = !TextUtils.isEmpty(postToken)
                    return@requestFlow searchUgcContent(
                        HashMap<String, Any?>().apply {
                            this["token"] = postToken
                            this["keyword"] = searchKey
                            // Example: with postToken "" the request sends refresh_mode 0; after a
                            // response sets postToken, the next page sends 1.
                            this["refresh_mode"] = if (hasToken) 1 else 0
                        }
                    )
                }.catch {
                    it.message
                    postResults.postValue(ArrayList())
                }
            RetryStateHolder.instance
                .collectFlow(
                    newsFlow
                ) {
                    handlePageResponse(it)
                }
        }
    }

    /**
     * Builds the list to publish by starting from every post already held and appending this
     * page's new ones, so observers always receive the full accumulated list.
     */
    private suspend fun handlePageResponse(response: PageResponse<News?>?) {
        val items = mutableListOf<NewsModel>()
        newsList.forEach { item: News -> items.add(NewsModel.NorPostItem(item)) }

        // A null response republishes the posts already held and leaves the paging state
        // unchanged.
        if (response == null) {
            postResults.postValue(items)
            return
        }

        // An empty token ends paging: canSearch turns false and searchPost ignores calls until
        // newSearch.
        if (TextUtils.isEmpty(response.token)) {
            canSearch = false
        } else {
            canSearch = true
            postToken = response.token
        }

        val posts = response.list?.filterNotNull()
        if (posts.isNullOrEmpty()) {
            postResults.postValue(items)
            return
        }

        posts.forEach {
            val electionContent = it.realElectionContent
            // Takes the author id from the election content when there is one, else from the post
            // content, and falls back to 0L when neither is present. That id is what the block
            // check below tests.
            val userId = if (electionContent != null) {
                electionContent.userId
            } else {
                it.realPostContent?.userId ?: 0L
            }
            if (!BlockUserHelper.isUserBlocked(userId)) {
                it.resetNewsId()
                it.type = "search"
                // Each post is written to the database and read back by its reset id. Only a post
                // found again is added to newsList and to the published list.
                newsDb.newsDao().insertOrUpdate(it, false, false)
                val savedNews: News? = newsDb.newsDao().findNewsById(it.newsId)
                if (savedNews != null) {
                    newsList.add(savedNews)
                    savedNews.realPostContent
                    items.add(NewsModel.NorPostItem(savedNews))
                }
            }
        }
        postResults.postValue(items)
    }

    fun submitRecommendMedia(query: String?) {
        // A null or empty query posts false at once and sends no request.
        if (TextUtils.isEmpty(query)) {
            recommendSubmitted.postValue(false)
            return
        }

        viewModelScope.launch(Dispatchers.IO + NewsCoroutines) {
            val dataFlow = RetryStateHolder.instance.requestFlow {
                return@requestFlow recommendNewsMedia(
                    RecommendMediaReq(query!!)
                )
            }
            RetryStateHolder.instance
                .collectFlow(
                    dataFlow,
                    RequestOptions(true) {
                        it is CancellationException
                    },
                    {
                        recommendSubmitted.postValue(false)
                    }) {
                    recommendSubmitted.postValue(true)
                }
        }
    }

    /** Publishes the stored search history to suggestions. */
    @Suppress("UNCHECKED_CAST")
    fun requestSearchHistory() {
        viewModelScope.launch(block = RequestSearchHistoryContinuation(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Puts key first in the stored search history (at most 10, no repeats) and publishes it. */
    @Suppress("UNCHECKED_CAST")
    fun addSearchHistory(key: String) {
        viewModelScope.launch(block = AddSearchHistoryContinuation(this, key, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Loads the media results for searchKey again from the first page (their follow states with them). */
    fun refreshFollow(searchKey: String) {
        // Resetting the offset to 1 and canSuggest to true lets fetchSuggestions run again even
        // after media paging had ended.
        keywordFlow.value = searchKey
        offset = 1
        canSuggest = true
        fetchSuggestions()
    }

    /** Runs the post search for a keyword from the first page (pull-to-refresh of the post list). */
    fun search(searchKey: String) = newSearch(searchKey)

    /** Empties the stored search history and publishes the empty list to suggestions. */
    fun clearSearchHistory() {
        // Overwrites the stored history under its preferences key with an empty array before
        // publishing the empty list.
        app.util.PrefsStore.putArray("key_cache_search_history_list", emptyList<String>())
        suggestions.postValue(emptyList())
    }
}
