package com.zaldatix.android.brivobex.ui.news.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.binding.IconRowBinding
import app.binding.NewsDetailActionBarBinding
import app.bus.EventBusHolder
import app.news.detail.CommentCountUpdateHandler2
import app.news.detail.FavorNewsHandler
import app.news.detail.FollowEventHandler
import app.news.detail.LikeShareHandler
import app.news.detail.NewsContentFragment
import app.news.detail.NewsContentHtmlFragment
import app.news.detail.NewsContentWebFragment
import app.news.detail.NewsDetailNavigator
import app.news.detail.NewsDetailViewModel
import app.news.detail.NewsLikeShareListener
import app.news.detail.NewsLoadedHandler
import app.news.detail.RefreshPowerHandler
import app.selnetix.BaseActivity
import app.popup.NewsDetailMenu
import app.selnetix.OneShotEvent
import com.zaldatix.android.brivobex.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.zaldatix.android.brivobex.core.eventbus.FollowEvent
import com.zaldatix.android.brivobex.core.eventbus.HtmlLinkClickEvent
import com.zaldatix.android.brivobex.core.eventbus.LikeShareEvent
import com.zaldatix.android.brivobex.core.eventbus.NewsFontChangeEvent
import com.zaldatix.android.brivobex.core.eventbus.RefreshPowerEvent
import com.zaldatix.android.brivobex.model.ContinueNewsParameter
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.req.LoadParamBean
import com.zaldatix.android.brivobex.widget.LikeShareView
import app.binding.ActivityNewsDetailBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.dialog.GuideSharePostDialogFragment
import ui.dialog.TypeFaceFontDialogFragment
import java.lang.ref.WeakReference

/**
 * The news detail page. It reads the ids and sources that NewsDetailNavigator put in the intent,
 * loads the news (local copy first, then the server), and shows it in the content fragment that
 * fits the news: a web page, html content or the native paragraph list.
 */
class NewsDetailActivity : BaseActivity<ActivityNewsDetailBinding>() {

    val viewModel: NewsDetailViewModel by viewModels()

    var news: News? = null
    /** Local (auto) id of the news shown. */
    var newsId = 0L
    /** Server id of the news shown, for pushes that only know it. */
    var serverNewsId = 0L
    var objType = 0
    var readTime = 0L
    /** INTENT_KEY_FROM of the route that opened the page. */
    var sourceType = 0
    /** INTENT_KEY_PUSH_ACTION: 3 likes, 4 collects, 5 shares once the news is shown. */
    var openMode = 0
    var upEventFrom = ""
    var bannerAdShown = false
    var currentFragment: BaseNewsContentFragment<*>? = null
    var closeAllRequested = false
    var detailFlag = false
    var isFavorited = false
    var fontDialog: TypeFaceFontDialogFragment? = null
    val guideDialog: Lazy<GuideSharePostDialogFragment> = lazy { NewsContentFragmentFactory.invoke() }
    val guideSharePost: GuideSharePostDialogFragment by guideDialog
    var iconRowBinding: IconRowBinding? = null
    var isPushLaunch = false
    var isSpecialSource = false
    var pendingAction = -1

    /** Posts true when the page is closing, so bound tag rows can save their follow changes. */
    val closingLiveData = MutableLiveData<Boolean>()

    private val lastBackTime = kotlin.jvm.internal.Ref.LongRef()

    override fun shouldShowToolbar() = false

    override fun createBinding(parent: ViewGroup?): ActivityNewsDetailBinding =
        ActivityNewsDetailBinding.inflate(LayoutInflater.from(this), parent, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NewsDetailNavigator.activityStack.add(WeakReference(this))
        NewsDetailNavigator.newsIdMap[newsId] = serverNewsId
    }

    override fun init() {
        newsId = intent.getLongExtra("intent_key_news_auto_id", 0L)
        serverNewsId = intent.getLongExtra("intent_key_news_id", 0L)
        objType = intent.getIntExtra("intent_key_news_objtype", 0)
        sourceType = intent.getIntExtra("INTENT_KEY_FROM", 0)
        openMode = intent.getIntExtra("INTENT_KEY_PUSH_ACTION", 0)
        upEventFrom = intent.getStringExtra("INTENT_KEY_UP_EVENT_FROM") ?: ""
        isPushLaunch = intent.hasExtra("INTENT_KEY_PUSH_TYPE")
    }

    override fun onViewsReady() {
        binding.loadingBar.visibility = View.VISIBLE
        binding.emptyLayout.visibility = View.GONE
        binding.likeShareView.listener = NewsLikeShareListener(this)
        // The action bar's "more" button opens the detail's menu (font size, favourite, ...).
        actionBarBinding = NewsDetailActionBarBinding.inflate(layoutInflater, binding.actionBar, true).apply {
            actionMore.setOnClickListener { NewsDetailMenu.createMenu(news, this@NewsDetailActivity, true, it, NewsDetailMenuClickHandler(this@NewsDetailActivity)) }
        }
        viewModel.progressLiveData.observe(this, FavorNewsHandler(this)::invoke)
        // A size picked in the font dialog re-lays the content out at that size.
        supportFragmentManager.setFragmentResultListener("typeface_font_request_key", this) { _, _ ->
            EventBusHolder.getBus()?.postEvent(false, NewsFontChangeEvent::class.java.name, NewsFontChangeEvent())
        }

        val loadedHandler = NewsLoadedHandler(this)
        viewModel.newsByIdLiveData.observe(this) { event ->
            // Not stored locally: fetch it from the server by its server id.
            if (event == null) loadFromServer() else loadedHandler(event)
        }
        // The news NewsLoadedHandler asked again comes back here while no content fragment shows one yet.
        viewModel.popupNewsLiveData.observe(this) { event -> if (currentFragment == null) loadedHandler(event) }
        observeEvents()
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                closingLiveData.value = true
                backPressCoroutine(this@NewsDetailActivity, lastBackTime)
            }
        })

        if (newsId > 0L) viewModel.loadNewsByAutoId(newsId) else loadFromServer()
    }

    private fun loadFromServer() {
        lifecycleScope.launch(Dispatchers.IO) {
            val loaded = viewModel.loadNewsById(serverNewsId)
            // Stored before the content fragment looks it up by its news id (the html page reads only the stored copy).
            loaded?.let { viewModel.repository.saveNews(it) }
            withContext(Dispatchers.Main) {
                if (loaded == null) {
                    binding.loadingBar.visibility = View.GONE
                    binding.emptyLayout.visibility = View.VISIBLE
                } else {
                    viewModel.newsByIdLiveData.value = OneShotEvent(loaded)
                }
            }
        }
    }

    private fun observeEvents() {
        val bus = EventBusHolder.getEventBus() ?: return
        val main = Dispatchers.Main.immediate
        bus.observe(this, FollowEvent::class.java.name, Lifecycle.State.CREATED, main, false, FollowEventHandler(this))
        bus.observe(this, LikeShareEvent::class.java.name, Lifecycle.State.CREATED, main, false, LikeShareHandler(this))
        bus.observe(this, RefreshPowerEvent::class.java.name, Lifecycle.State.CREATED, main, false, RefreshPowerHandler(this))
        bus.observe(
            this, CommentListActivityUpdateCommentCountEvent::class.java.name,
            Lifecycle.State.CREATED, main, false, CommentCountUpdateHandler2(this)
        )
    }

    /**
     * Shows the news in the content fragment that fits it; the fragment reads the same ids and
     * sources from its arguments.
     */
    fun bindNews(news: News) {
        this.news = news
        newsId = news.id
        serverNewsId = news.newsId
        objType = news.objType
        NewsDetailNavigator.newsIdMap[newsId] = serverNewsId
        if (currentFragment != null) return
        val fragment: BaseNewsContentFragment<*> = when {
            news.isWebStyle() -> NewsContentWebFragment()
            news.isContentHtml() -> NewsContentHtmlFragment()
            else -> NewsContentFragment()
        }
        fragment.arguments = Bundle().apply {
            putLong("news_auto_id", news.id)
            putLong("news_news_id", news.newsId)
            putString("news_event_from", upEventFrom)
            putInt("news_from", sourceType)
            putInt("category_id_key", intent.getIntExtra("INTENT_KEY_PREFERENCE_ID", -1))
            putLong("news_from_new_id", intent.getLongExtra("news_from_new_id", 0L))
            putInt("INTENT_KEY_PUSH_ACTION", openMode)
            putString("INTENT_KEY_PUSH_TYPE", intent.getStringExtra("INTENT_KEY_PUSH_TYPE"))
            putString("news_search_key", intent.getStringExtra("INTENT_KEY_SEARCH_KEY") ?: "")
            intent.getParcelableExtra<LoadParamBean>("news_req_param_bean")?.let {
                putParcelable("news_req_param_bean", it)
            }
            intent.getParcelableExtra<HtmlLinkClickEvent>("INTENT_KEY_HTML_LINK_EVENT")?.let {
                putParcelable("INTENT_KEY_HTML_LINK_EVENT", it)
            }
        }
        currentFragment = fragment
        supportFragmentManager.beginTransaction()
            .replace(binding.contentLayout.id, fragment)
            .commitAllowingStateLoss()
    }

    /** Loading is over: hides the progress bar and shows the action bar. */
    fun refreshHeader() {
        binding.loadingBar.visibility = View.GONE
        binding.emptyLayout.visibility = View.GONE
        binding.actionBar.visibility = View.VISIBLE
    }

    /** Rebinds the shown paragraphs, so the tag rows show the current follow state. */
    fun refreshTags() {
        currentFragment?.adapter?.notifyDataSetChanged()
    }

    fun onReadStarted() {
        readTime = System.currentTimeMillis()
    }

    /** Reloads the continue-reading list of the shown news (pages opened from source 11). */
    fun updateContinueRecords() {
        currentFragment?.refreshContent()
    }

    fun continueParam(): ContinueNewsParameter? = currentFragment?.continueParam

    /** Shows the task dot again when tasks are left after a points change. */
    suspend fun refreshPower() {
        withContext(Dispatchers.IO) { dotVisibilityLoader(binding) }
    }

    /** Shows the bottom like/share bar while the inline one is off screen, and hides it otherwise. */
    fun toggleBottomLikeShare(show: Boolean, likeShareView: LikeShareView) {
        binding.likeShareView.visibility = if (show) View.VISIBLE else View.GONE
        news?.let { binding.likeShareView.bindNews(it, false) }
    }

    override fun onDestroy() {
        closingLiveData.value = true
        NewsDetailNavigator.activityStack.iterator().run {
            while (hasNext()) {
                val page = next().get()
                if (page == null || page === this@NewsDetailActivity) remove()
            }
        }
        super.onDestroy()
    }

    companion object {
        /** Menu entries forwarded to the content fragment as item events. */
        fun handleMenuAction(activity: NewsDetailActivity, action: Int) {
            activity.currentFragment?.handleItemClick(null, action, activity.news)
        }
    }

    /** The action bar's own views (the listen icon); null until the bar is inflated. */
    var actionBarBinding: app.binding.NewsDetailActionBarBinding? = null
}
