/*
 * Runs the search screen. A caller launches it through start with a source code and an optional
 * keyword. init reads those extras, reports a source event, sets up the history list and the
 * four-tab result pager, and shows a top-news fragment. showSearchKeyword is how a typed, tapped
 * or passed-in keyword reaches the view model: it fills the field, hides the keyboard, swaps top
 * news for results and calls setKeyword. The searchKeyword observer in onViewsReady then either
 * records history and fires search events, or reloads history when the keyword is empty.
 */
package com.zaldatix.android.brivobex.ui.news.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.tabs.TabLayoutMediator
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.FollowTagEvent
import com.zaldatix.android.brivobex.network.event.SearchEvent

import app.city.SearchHistoryAdapter
import app.selnetix.BaseActivity
import app.binding.ActivitySearchBinding
import app.dispatch.MultiCallback
import app.bus.EventBusHolder
import app.listener.SearchDeleteClickListener
import app.search.SearchClearClickListener
import app.search.SearchEditorActionListener
import app.search.SearchFocusChangeListener
import app.search.SearchKeyListener
import app.search.SearchContentFragment
import app.search.SearchMediasFragment
import app.search.SearchNewsFragment
import app.search.SearchViewModel
import app.search.VideoListFragment
import app.news.tag.NewsTagRepository
import news.top.TopNewsFragment
import app.util.UpEventHelper as Analytics
import app.util.NewsCoroutines
import app.util.disableOverScroll
import app.util.dpToPx
import app.util.setOnDebouncedClickListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchActivity: BaseActivity<ActivitySearchBinding>() {

    companion object {
        private const val INTENT_KEY_FROM = "INTENT_KEY_FROM"
        private const val INTENT_KEY_DEFAULT_SEARCH_KEY = "INTENT_KEY_DEFAULT_SEARCH_KEY"

        // 1 --> home search 2 --> discover search 3 --> tag search 5 --> hot words search
        public fun start(activity: Activity?, from: Int?, defaultSearchKey: String?) {
            val intent = Intent(activity, SearchActivity::class.java).apply {
                from?.let { value ->
                    putExtra(SearchActivity.INTENT_KEY_FROM, value)
                }
                defaultSearchKey?.let { value ->
                    putExtra(SearchActivity.INTENT_KEY_DEFAULT_SEARCH_KEY, value)
                }
            }
            activity?.startActivity(intent)
        }
    }

    val viewModel by viewModels<SearchViewModel>()
    var from = 0
    var defaultSearchKey = ""
    val topNewsMessageWhat = 1
    /**
     * Reports TopNews_Show on the main thread once the delayed message posted in init arrives,
     * about 1000 ms after setup.
     */
    val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == topNewsMessageWhat) {
                Analytics.reportEventWithValue("TopNews_Show", "From", "Search")
            }
        }
    }

    override fun init() {
        // A missing extra gives 0, which matches no branch below, so no source event is reported.
        from = intent.getIntExtra(INTENT_KEY_FROM, 0)
        defaultSearchKey = intent.getStringExtra(INTENT_KEY_DEFAULT_SEARCH_KEY) ?: ""
        when(from){
            1 ->  {
                Analytics.reportSimpleEvent("Home_Search_Click")
            }
            2 -> {
                Analytics.reportSimpleEvent("Discover_Search_Click")
            }
            3 -> {
                Analytics.reportSimpleEvent("Tags_Search_Click")
            }
            5 -> {
                Analytics.reportSimpleEvent("Hot_Words_Search_Click")
            }
        }
        // Keeps the field disabled for the first 500 ms. lifecycleScope resumes on the main thread
        // after the IO delay, and the job is cancelled with the activity.
        lifecycleScope.launch {
            binding.etKey.isEnabled = false
            withContext(Dispatchers.IO) {
                delay(500)
            }
            binding.etKey.isEnabled = true
        }

        // Tapping a history entry searches it with isSearchHot false, so the hot-word bar is
        // hidden.
        mSearchHistoryAdapter = SearchHistoryAdapter { _, keyword -> showSearchKeyword(keyword, false) }

        binding.rvHistory.apply {
            adapter = mSearchHistoryAdapter
            itemAnimator = null
            layoutManager = FlexboxLayoutManager(this@SearchActivity)
        }
        disableOverScroll(binding.pagerResult)
        binding.pagerResult.adapter = ResultPagerAdapter()
        // Links tabs to pages with autoRefresh and smoothScroll both true; the last argument is
        // the configuration strategy the mediator calls for each tab.
        TabLayoutMediator(binding.tblResult, binding.pagerResult, true, true, MultiCallback(this, 10)).attach()

        binding.pagerResult.offscreenPageLimit = 1
        // History starts hidden and is shown only when the top-news callback reports an empty
        // list. The empty keyword set next takes the empty branch of the searchKeyword observer.
        binding.clyHistory.visibility = View.GONE
        viewModel.setKeyword("", false)

        
        val fragment = TopNewsFragment.newInstance("Search", true)
        // Only an empty result changes the layout, swapping the top-news area for history; a
        // non-empty list leaves both as they are.
        fragment.onTopNewsUpdated = { ret ->

            if(ret.isEmpty()){
                binding.topNewsLl.visibility = View.GONE
                binding.clyHistory.visibility = View.VISIBLE
            }

        }
        // commitAllowingStateLoss lets this commit run even after state is saved, at the cost of
        // the transaction being lost on restore.
        supportFragmentManager.beginTransaction().replace(R.id.top_news_ll, fragment, TopNewsFragment::class.java.getName()).commitAllowingStateLoss()
        handler.sendEmptyMessageDelayed(topNewsMessageWhat, 1000)
        var isSearchHot = false
        if (from == 5 && !NewsTagRepository.hasFollowedTag(defaultSearchKey)) {
            // 从热词传过来的关键词，如果没关注的话，显示热词栏
            isSearchHot = true
        }
        // An empty defaultSearchKey makes showSearchKeyword return at once, leaving top news on
        // screen.
        showSearchKeyword(defaultSearchKey, isSearchHot)
    }

    override fun createBinding(root: ViewGroup?): ActivitySearchBinding {
        return ActivitySearchBinding.inflate(layoutInflater, root, false)
    }

    override fun onViewsReady() {
        // Each FollowTagEvent launches FollowTagHotKeyCoroutine in lifecycleScope. Events are
        // observed from the CREATED state on Main.immediate; if EventBusHolder.get() returns null,
        // none are observed.
        val onFollowTag: (FollowTagEvent) -> Unit = { event ->
            lifecycleScope.launch {
                FollowTagHotKeyCoroutine(this@SearchActivity, event).run()
            }
        }
        val eventBus = EventBusHolder.get()
        if (eventBus != null) {
            eventBus.observe(this, FollowTagEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false, onFollowTag)
        }
        binding.btnFollow.setOnDebouncedClickListener {
            // The scope is new and not tied to the activity lifecycle, so loading continues after
            // the screen closes; exceptions go to the exception logger.
            CoroutineScope(Dispatchers.IO + NewsCoroutines.exceptionLogger).launch {
                SearchTagsLoadCoroutine(this@SearchActivity).run()
            }
        }

        binding.etKey.onFocusChangeListener = SearchFocusChangeListener(this)
        binding.ivBack.setOnClickListener { super.onBackPressed() }
        binding.etKey.setOnEditorActionListener(SearchEditorActionListener(this))
        binding.etKey.setOnKeyListener(SearchKeyListener(this))
        binding.etKey.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Reads the field through binding rather than s. Empty text deselects the search icon
            // and hides results, but the view model keyword is left unchanged.
            override fun afterTextChanged(s: Editable?) {
                val isEmpty = binding.etKey.text.toString().isEmpty()
                binding.ivSearch.isSelected = !isEmpty
                if (isEmpty) {
                    binding.llyResult.visibility = View.GONE
                }
            }
        })
        binding.llBtn.setOnClickListener(SearchClearClickListener(this))
        binding.ivHistoryDel.setOnClickListener(SearchDeleteClickListener(this, 1))


        // An empty history list disables the delete button and dims it to 0.3 alpha.
        viewModel.suggestions.observe(this, {
            mSearchHistoryAdapter.setHistoryList(it)
            if (it.isEmpty()) {
                binding.ivHistoryDel.isEnabled = false
                binding.ivHistoryDel.alpha = 0.3f
            } else {
                binding.ivHistoryDel.isEnabled = true
                binding.ivHistoryDel.alpha = 1f
            }
        })
        // A non-empty keyword flattens the app bar, saves it to history and sends two search
        // events, "news" and "channel", with the same keyword.
        viewModel.searchKeyword.observe(this, {
            if (it.isEmpty()) {
                binding.appBarLayout.elevation = dpToPx(2F)
                viewModel.requestSearchHistory()
            } else {
                binding.appBarLayout.elevation = 0F
                viewModel.addSearchHistory(it)
                SearchEvent.onSearchEvent("news", it)
                SearchEvent.onSearchEvent("channel", it)
            }
        })
    }

    private lateinit var mSearchHistoryAdapter: SearchHistoryAdapter


    /**
     * Inner class so it can reach supportFragmentManager and the activity lifecycle. There are
     * four pages, and any position past 3 falls back to a news fragment.
     */
    private inner class ResultPagerAdapter : FragmentStateAdapter(supportFragmentManager, lifecycle) {

        override fun getItemCount(): Int {
            return 4
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> SearchNewsFragment()
                1 -> VideoListFragment()
                2 -> SearchMediasFragment()
                3 -> SearchContentFragment()
                else -> SearchNewsFragment()
            }
        }
    }


    fun showSearchKeyword(keyword: String?, isSearchHot: Boolean) {
        // A null or empty keyword returns with no change to the UI or the view model.
        if (TextUtils.isEmpty(keyword)) {
            return
        }
        if (keyword != null) {
            // The hot-word bar appears only when requested and the tag is not followed. For
            // example, from 5 with an unfollowed keyword "x" shows the bar with "x"; following it
            // first hides the bar.
            if (isSearchHot && !NewsTagRepository.hasFollowedTag(keyword)) {
                // 从热词传过来的关键词，如果没关注的话，显示热词栏
                binding.flyHotKey.visibility = View.VISIBLE
                binding.tvHotWord.text = keyword
            } else {
                binding.flyHotKey.visibility = View.GONE
            }
            binding.etKey.setText(keyword)
            // Places the cursor after the last character.
            binding.etKey.setSelection(keyword.length)

            val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (imm.isActive) {
                imm.hideSoftInputFromWindow(binding.etKey.windowToken, 0)
            }
            binding.llyResult.visibility = View.VISIBLE
            binding.topNewsLl.visibility = View.GONE
            // Remembers the latest keyword searched, not only the one passed in the intent.
            defaultSearchKey = keyword
            viewModel.setKeyword(keyword, isSearchHot)
        }
    }

    /**
     * Acts only on ACTION_DOWN and always passes the event on to super, so the touched view still
     * gets the tap.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            val v: View? = currentFocus
            // Hide the keyboard when the touch lands outside the focused EditText
            var isShouldHideKeyboard = false
            if (v != null && v is EditText) {
                val l = intArrayOf(0, 0)
                v.getLocationInWindow(l)
                val left = l[0]
                val top = l[1]
                val bottom = top + v.getHeight()
                val right = left + v.getWidth()
                // The bounds use strict comparisons, so a touch on the edge counts as outside. For
                // example, left 40 and width 200 give right 240, so x 240 hides the keyboard.
                if ((ev.getX() > left && ev.getX() < right
                        && ev.getY() > top && ev.getY() < bottom)) {
                    isShouldHideKeyboard = false
                } else {
                    isShouldHideKeyboard = true
                }
            }
            if (isShouldHideKeyboard) {
                val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (imm.isActive) {
                    imm.hideSoftInputFromWindow(binding.etKey.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The screen draws its own back button and search field in place of a toolbar.
     */
    override fun shouldShowToolbar(): Boolean {
        return false
    }
}
