/*
 * Runs the profile ("Me") screen: a header with the signed-in user's country, language, city,
 * avatar, name and counts, reading statistics, a notice badge, the user's topics as colored tags,
 * and a tabbed pager whose pages 0, 1 and 2 it switches between. Data comes in two ways: LiveData
 * from the activity-scoped MeViewModel, observed in setupListeners, and bus events registered
 * there, whose handlers mostly re-render one block or set a flag. The flags
 * needRefreshAfterComment and needRefreshPosts postpone child-list reloads until onResume. The
 * lastReactionTime and lastPostTime values, reported by the child lists, decide which page is
 * shown. The refresh helpers look the child lists up in childFragmentManager, so they reach only
 * pages the pager has already created.
 */
package mk

import app.util.UpEventHelper as TrackHelper
import app.util.HeaderThemeHelper
import app.util.appScope
import app.util.coroutineExceptionHandler
import app.util.dpToPx
import app.util.NewsUiUtils.isRapidTap
import app.util.setOnDebouncedClickListener
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import display.ScreenUtil
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.tabs.TabLayoutMediator
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.AddCommentEvent
import com.zaldatix.android.brivobex.core.eventbus.AddReplyEvent
import com.zaldatix.android.brivobex.core.eventbus.DelCommentEvent
import com.zaldatix.android.brivobex.core.eventbus.FavorNewsEvent
import com.zaldatix.android.brivobex.core.eventbus.FollowEvent2
import com.zaldatix.android.brivobex.core.eventbus.LocationEvent
import com.zaldatix.android.brivobex.core.eventbus.LocationModifyOpenEvent
import com.zaldatix.android.brivobex.core.eventbus.MeFragmentRefreshTabBadge
import com.zaldatix.android.brivobex.core.eventbus.NoticeBadgeEvent
import com.zaldatix.android.brivobex.core.eventbus.NoticeBadgeRefreshEvent
import com.zaldatix.android.brivobex.core.eventbus.OnUserPostAutoRefresh
import com.zaldatix.android.brivobex.core.eventbus.OnUserReactionAutoRefresh
import com.zaldatix.android.brivobex.core.eventbus.PostElectionContentEvent
import com.zaldatix.android.brivobex.core.eventbus.PostUserContentEvent
import com.zaldatix.android.brivobex.core.eventbus.ReceiveFcmEvent
import com.zaldatix.android.brivobex.core.eventbus.RefreshPowerEvent
import com.zaldatix.android.brivobex.core.eventbus.RefreshUserEvent
import com.zaldatix.android.brivobex.core.eventbus.SettingLogoutEvent
import com.zaldatix.android.brivobex.core.eventbus.TaskCompleteEvent
import com.zaldatix.android.brivobex.core.eventbus.TopicUpdateEvent
import com.zaldatix.android.brivobex.core.eventbus.UpLoadCommentLikeSuccess
import com.zaldatix.android.brivobex.core.eventbus.UpLoadNewsLikeSuccess
import com.zaldatix.android.brivobex.core.eventbus.UpLoadReplyLikeSuccess
import com.zaldatix.android.brivobex.model.ThirdAuthModel
import com.zaldatix.android.brivobex.network.rsp.ReadDurationBean
import com.zaldatix.android.brivobex.network.rsp.formatSeconds
import com.zaldatix.android.brivobex.ui.MainActivity
import com.zaldatix.android.brivobex.ui.login.LoginActivity
import com.zaldatix.android.brivobex.ui.me.favor.FavorActivity
import com.zaldatix.android.brivobex.ui.me.follow.FollowedMediaActivity
import com.zaldatix.android.brivobex.ui.me.notice.NoticeActivity
import com.zaldatix.android.brivobex.ui.me.read.ReadNewsActivity
import com.zaldatix.android.brivobex.ui.modifynickname.ModifyNickNameActivity
import com.zaldatix.android.brivobex.ui.settings.AppSettingActivity
import com.zaldatix.android.brivobex.ui.settings.MyTopicsActivity
import com.zaldatix.android.brivobex.ui.splash.SelectCountryActivity
import com.zaldatix.android.brivobex.ui.task.TaskActivity
import com.zaldatix.android.brivobex.widget.VipGuideView
import com.tencent.mmkv.MMKV
import app.base.BaseFragment
import app.location.CityLocator
import app.location.RegionHelper
import app.lifecycle.ImageLoader
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.settings.HomeTab
import app.bus.EventBus
import app.bus.EventBusHolder
import com.zaldatix.android.brivobex.core.eventbus.subscribe
import com.zaldatix.android.brivobex.core.eventbus.subscribeResumed
import json.GsonProvider
import taldavan.task.UserRefreshSignal
import app.binding.MaterialCardTextBinding
import app.binding.NewsDetailBinding
import app.time.TimeUtils as DateFormatter
import app.net.errors.UserSession
import app.newscontent.UserReactionAndPostFragment
import app.home.MeViewModel
import app.home.ReadMonthComparator

/**
 * Every UI update goes through binding?.let or binding?., so an update does nothing when the
 * binding is null, for example after the view is gone.
 */
class MeFragment : BaseFragment<NewsDetailBinding>() {
    /**
     * Obtained with activityViewModels, so the host activity and its other fragments share this
     * instance. It outlives this fragment's view, which is why loads launched in its
     * viewModelScope can finish after the view is recreated.
     */
    private val viewModel: MeViewModel by activityViewModels()

    // flag
    private var needRefreshAfterComment = false
    /**
     * Set when content is posted while this screen is not resumed. onResume consumes it once
     * lastPostTime is known: it collapses the app bar and reloads the showType 1 list.
     */
    private var needRefreshPosts = false
    /**
     * The latest reading statistics from the view model. It is kept so that onResume and
     * TaskCompleteEvent can render it again with newly stored local seconds added.
     */
    private var readDuration: ReadDurationBean? = null
    private var lastMonthSeconds: Long = 0L // 存储原始数据的最后一个月时长，用于实时更新时累加
    private var noticeCount = 0 // 保存消息计数
    /**
     * True from onResume until onPause. PostUserContentEvent uses it to choose between switching
     * pages immediately and deferring the refresh.
     */
    private var isResumed = false
    /**
     * Lazy so the adapter is created on first use in setupViews. The same instance receives topic
     * updates from the topics observer.
     */
    private val tagAdapter by lazy { TagAdapter() }
    /**
     * -1 means the reaction list has not reported since start or since the last RefreshUserEvent.
     * 0 is treated as "nothing to show": it never selects page 1. lastPostTime follows the same
     * rules for page 2.
     */
    private var lastReactionTime = -1L
    private var lastPostTime = -1L

    /**
     * Indexed by tag position modulo the list size. It pairs entry by entry with tagTextColors,
     * and both lists have seven entries.
     */
    private val tagBackgroundColors = listOf(
        "#0DE40D0C".toColorInt(), // 红
        "#0D11A8E0".toColorInt(), // 蓝
        "#0DB749F2".toColorInt(), // 紫
        "#0DF47D49".toColorInt(), // 橙
        "#0D6572F2".toColorInt(), // 靛
        "#0D10BC7D".toColorInt(), // 绿
        "#0D11A8E0".toColorInt()  // 蓝2
    )

    private val tagTextColors = listOf(
        "#E40D0C".toColorInt(), // 红
        "#11A8E0".toColorInt(), // 蓝
        "#B749F2".toColorInt(), // 紫
        "#F47D49".toColorInt(), // 橙
        "#6572F2".toColorInt(), // 靛
        "#10BC7D".toColorInt(), // 绿
        "#11A8E0".toColorInt()  // 蓝
    )
    /**
     * Picks the page to show from the two report times. Example: reaction 1700 and post 1600
     * selects page 1. With post 1600, reaction 0 and no reports missing, page 2 is selected. Equal
     * non-zero times leave the pager where it is.
     */
    private fun syncPagerWithRefreshTimes() {
        binding?.let { binding ->

            if (lastReactionTime == -1L || lastPostTime == -1L) {
                binding.pager.setCurrentItem(0, false)
            }
            else if (lastReactionTime > lastPostTime) {
                // The show event is logged only when the pager already sits on page 1 before the
                // switch. When this call moves the pager, this method logs nothing.
                if (lastReactionTime!=0L){
                    if (binding.pager.currentItem == 1) {
                        TrackHelper.logEvent("Me_Reaction_Show")
                    }
                    binding.pager.setCurrentItem(1, false)}

            } else if (lastReactionTime < lastPostTime) {
                if (lastPostTime!=0L){
                 if (binding.pager.currentItem == 2) {
                    TrackHelper.logEvent("Me_Post_Show")}
                 binding.pager.setCurrentItem(2, false)}
            }
        }

        // reactionTime和postTime均为0时上报
        if (lastReactionTime == 0L && lastPostTime == 0L) {
            reportTopNewsShow()
        }
    }

    companion object {
        /**
         * With the value 0, the tab labels are assigned in reverse order in setupViews, and the
         * pager starts on position 0.
         */
        val defaultTabIndex = 0
    }

    //检测是否处于登录状态，否则打开登录页面
    private fun checkLoginOrOpenLogin() {
        // A click that counts as a rapid tap is ignored entirely.
        if (isRapidTap()) return
        // Any exception while reading the stored third-party login JSON or parsing it yields null.
        // A null model is what opens the login screen.
        val thirdAuthModel = try {
            val json = try {
                MMKV.defaultMMKV().decodeString("third_auth_key") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            GsonProvider.get().fromJson(json, ThirdAuthModel::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        // When a model was parsed, nothing happens.
        if (thirdAuthModel == null) activity?.let { activity ->
            activity.startActivity(
                LoginActivity.createIntent(
                    activity,
                    false
                )
            )
        }
    }

    /**
     * Tags the intent with "Me" as its source and plays a slide-in transition. Both the topics row
     * and each tag cell call this.
     */
    private fun openMyTopics() {
        TrackHelper.logEvent("Me_MyTopics_Click")
        requireActivity().let { activity ->
            val intent = Intent(activity, MyTopicsActivity::class.java)
            intent.putExtra("ex_key_from", "Me") // 传递来源页面
            activity.startActivity(intent)
            activity.overridePendingTransition(
                R.anim.translate_in_activity,
                R.anim.translate_out_fix_activity
            )
        }
    }

    /**
     * Inflates the layout with the fragment's layoutInflater and no parent, so nothing is attached
     * until the base class uses the root view.
     */
    override fun createBinding(): NewsDetailBinding =
        NewsDetailBinding.inflate(layoutInflater)

    override fun setupViews() {
        // Clears the shared refresh signal before any loads start from this screen.
        UserRefreshSignal.state.reset(null)
        updateRedDot()
        viewModel.loadRead()
        // MeDataLoadJob runs on the IO dispatcher in the view model's scope, with
        // coroutineExceptionHandler catching its failures.
        viewModel.viewModelScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            MeDataLoadJob(viewModel)
        }
        viewModel.loadUserTopics()

        updateUserInfo()
        // --- 配置 Pager2, Adapter 和 TabLayout ---
        binding?.let {
            // Built on childFragmentManager and the view lifecycle, so the page fragments are
            // children of this fragment. refreshTypeZeroFragment and refreshTypeOneFragment search
            // for them there.
            val adapter = MeViewPagerAdapter(
                childFragmentManager,
                viewLifecycleOwner.lifecycle
            )
            it.pager.adapter = adapter

            it.tabLayout.addOnTabSelectedListener(
                MeTabSelectedListener(this)
            )

            // Maps a tab position to a label entry. With defaultTabIndex 0, position 0 takes entry
            // 2, position 1 takes entry 1 and position 2 takes entry 0. The modulo keeps the index
            // inside fragments.
            TabLayoutMediator(it.tabLayout, it.pager) { tab, position ->
                var defalutIndex = position
                if (defaultTabIndex == 0) {
                    defalutIndex = 2 - position
                }
                val (strKey, key) = MeViewPagerAdapter.fragments[defalutIndex % MeViewPagerAdapter.fragments.size]
                tab.text = getString(strKey)
            }.attach()
            // Keeps pages within two positions of the current one created. This lets the refresh
            // helpers find the other lists while page 0 is showing.
            it.pager.offscreenPageLimit = 2
            it.pager.setCurrentItem(defaultTabIndex, false)
        }
        binding?.let {
            // The flexbox manager lays the topic tags out in wrapping rows.
            it.tags.layoutManager = FlexboxLayoutManager(requireContext())
            it.tags.adapter = tagAdapter
        }
    }

    override fun setupListeners() {
        // A null count is shown as "0".
        viewModel.readCount.observe(this) { count ->
            binding?.readCount?.text = count?.toString() ?: "0"
        }
        viewModel.topics.observe(this) { topics ->
            binding?.let { binding ->
                if (!topics.isNullOrEmpty()) {
                    binding.userTopics.isVisible = true
                    tagAdapter.apply {
                        // The tag list is replaced in full, so notifyDataSetChanged redraws every
                        // cell and each cell's color is recomputed from its new position.
                        tags.clear()
                        tags.addAll(topics)
                        notifyDataSetChanged()
                    }
                } else {
                    binding.userTopics.isGone = true
                }
            }
        }

        viewModel.readDuration.observe(this) { newDuration ->
            binding?.let { binding ->
                newDuration?.let { newDur ->
                    readDuration = newDur
                    // 存储最后一个月的原始时长，用于实时更新累加
                    val sortedList = newDur.list.sortedWith(ReadMonthComparator())
                    if (sortedList.isNotEmpty()) {
                        val last = sortedList[newDur.list.size - 1]
                        lastMonthSeconds = last.seconds
                    }
                    // Re-renders immediately, adding any locally stored reading seconds to the new
                    // data.
                    updateReadDuration()
                }
            }
        }

        binding?.let { binding ->
            binding.userTopics.setOnDebouncedClickListener { openMyTopics() }
            binding.changeCountryLanguage.setOnDebouncedClickListener {
                TrackHelper.logEvent("Me_Country_Click")
                SelectCountryActivity.start(requireActivity(), HomeTab.HOME_ME)
            }
            binding.btnSetting.setOnDebouncedClickListener {
                TrackHelper.logEvent("Me_Setup_Click")
                val context: Context = requireActivity()
                val intent = Intent(context, AppSettingActivity::class.java)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }

            binding.loginLabel.setOnDebouncedClickListener {
                checkLoginOrOpenLogin()
            }

            binding.ivEditNickName.setOnDebouncedClickListener {
                TrackHelper.logEvent("Me_EditNickname")
                val context: Context = requireActivity()
                val intent = Intent(context, ModifyNickNameActivity::class.java)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
            binding.appIcon.setOnDebouncedClickListener {
                checkLoginOrOpenLogin()
            }

            // Opens reading history from the fragment's own context.
            binding.layoutRead.setOnDebouncedClickListener {
                TrackHelper.logEvent("Me_Read_Click")
                startActivity(Intent(requireContext(), ReadNewsActivity::class.java))
            }

            binding.layoutFollow.setOnDebouncedClickListener {
                TrackHelper.logEvent("Me_Followed_Click")
                val activity = requireActivity()
                val intent = Intent(activity, FollowedMediaActivity::class.java)
                intent.putExtra("intent_param_arg", "Me")
                activity.startActivity(intent)
            }

            binding.layoutFavor.setOnDebouncedClickListener {
                TrackHelper.logEvent("Me_Collection_Click")
                startActivity(Intent(requireContext(), FavorActivity::class.java))
            }

            binding.layoutNotice.setOnDebouncedClickListener {
                TrackHelper.logEvent("Me_Notice_Click")
                // The news notice badge is cleared in the view model before the notice screen
                // opens; open type 0 is passed as an extra.
                viewModel.cleanNewsNoticeBadge()
                val context = requireContext()
                val intent = Intent(context, NoticeActivity::class.java)
                intent.putExtra("ext_open_type", 0)
                context.startActivity(intent)
            }
            binding.cardVip.setOnDebouncedClickListener {}

            binding.clTask.setOnDebouncedClickListener {
                activity?.let {
                    TrackHelper.logEvent("Me_EarnPointsBanner_Click")
                    TaskActivity.start(it,"Me_EarnPointsBanner")
                }
            }
        }

        // Only location changes that do not come from the local source re-evaluate the settings
        // badge.
        EventBusHolder.subscribe<LocationModifyOpenEvent>(this) {
            if (!it.isFromLocal) {
                updateRedDot()
            }
        }
        EventBusHolder.subscribe<LocationEvent>(this) {
        }
        // After a user change, both report times are reset so the pager stays on page 0 until the
        // two lists report again. Both lists are reloaded for the new user.
        EventBusHolder.subscribe<RefreshUserEvent>(this) {
            updateUserInfo()
            lastReactionTime = -1L
            lastPostTime = -1L
            binding?.pager?.setCurrentItem(0, false)
            refreshTypeZeroFragment()
            refreshTypeOneFragment()
        }
        EventBusHolder.subscribe<FavorNewsEvent>(this) {
            updateUserInfo()
        }
        EventBusHolder.subscribeResumed<FollowEvent2>(this) {
            updateUserInfo()
        }
        // 观察通知计数器
        EventBusHolder.subscribe<NoticeBadgeEvent>(this) { event ->
            // 更新MeFragment中的红点显示
            binding?.let {
                // The count is stored for refreshTabBadge, which also runs from
                // MeFragmentRefreshTabBadge without an event value. A count of 0 hides the badge.
                noticeCount = event.num
                it.noticeNum.text = event.num.toString()
                if (event.num == 0) {
                    it.noticeBadge.visibility = View.GONE
                } else {
                    it.noticeBadge.visibility = View.VISIBLE
                }

                // 更新主界面底部导航栏Badge
                refreshTabBadge()
            }
        }

        // 观察Tab Badge刷新事件
        EventBusHolder.subscribe<MeFragmentRefreshTabBadge>(this) {
            refreshTabBadge()
        }

        // An incoming push message recounts notices through NoticeCountJob.
        EventBusHolder.subscribe<ReceiveFcmEvent>(this) {
            appScope.launch {
                NoticeCountJob(viewModel)
            }
        }
        // Each child-list report replaces its own time and then reruns page selection with both
        // current values.
        EventBusHolder.subscribe<OnUserReactionAutoRefresh>(this) {
            this.lastReactionTime = it.lastDataTime
            syncPagerWithRefreshTimes()
        }

        EventBusHolder.subscribe<OnUserPostAutoRefresh>(this) {
            this.lastPostTime = it.lastDataTime
            syncPagerWithRefreshTimes()
        }
        // 评论
        EventBusHolder.subscribe<AddCommentEvent>(this) { needRefreshAfterComment = true }
        // 回复
        EventBusHolder.subscribe<AddReplyEvent>(this) { needRefreshAfterComment = true }
        // 删除
        EventBusHolder.subscribe<DelCommentEvent>(this) { needRefreshAfterComment = true }
        //新闻点赞
        EventBusHolder.subscribe<UpLoadNewsLikeSuccess>(this) { needRefreshAfterComment = true }
        //评论点赞
        EventBusHolder.subscribe<UpLoadCommentLikeSuccess>(this) { needRefreshAfterComment = true }
        //回复点赞
        EventBusHolder.subscribe<UpLoadReplyLikeSuccess>(this) { needRefreshAfterComment = true }
        //大选
        EventBusHolder.subscribe<PostElectionContentEvent>(this) { needRefreshPosts = true }

        // When visible, the screen jumps to page 2 and reloads the posts list now. Otherwise it
        // collapses the app bar and leaves the reload to onResume.
        EventBusHolder.subscribe<PostUserContentEvent>(this) {
            if (isResumed) {
                binding?.pager?.setCurrentItem(2, false)
                refreshTypeOneFragment()
            } else {
                binding?.let {
                    it.appBarLayout.setExpanded(false, true)
                }
                needRefreshPosts = true
            }
        }

        // Launched in lifecycleScope, so NoticeRemindCoroutine is cancelled with this fragment's
        // lifecycle.
        EventBusHolder.subscribe<NoticeBadgeRefreshEvent>(this) {
            lifecycleScope.launch {
                NoticeRemindCoroutine(this@MeFragment)
            }
        }
        // 退出登录（设置里退出）
        EventBusHolder.subscribe<SettingLogoutEvent>(this) {
            updateUserInfo()
        }
        // 根据用户设置的常用的地点更新相关UI
        EventBusHolder.subscribe<LocationEvent>(this) {
            // Re-renders the header, which shows the user's city and the language-based country.
            this.updateUserInfo()
        }
        // 更新用户栏目
        EventBusHolder.subscribe<TopicUpdateEvent>(this) {
            // The reloaded topics arrive through the topics observer registered above.
            viewModel.loadUserTopics()
        }

        EventBusHolder.subscribeResumed<RefreshPowerEvent>(this) {
            // MeRefreshCoroutine runs only for events delivered through subscribeResumed, within
            // lifecycleScope.
            lifecycleScope.launch { MeRefreshCoroutine(this@MeFragment) }
        }

        // 完成任务
        EventBusHolder.subscribeResumed<TaskCompleteEvent>(this) {
            // Reading statistics are reloaded through ReadDurationJob after a task is completed.
            lifecycleScope.launch { ReadDurationJob(this@MeFragment) }
        }
    }



    /**
     * Logs two events, a plain show event and a parameterised TopNews_Show with source
     * "Me_Topnews". It is called from page selection and onResume.
     */
    fun reportTopNewsShow() {
        TrackHelper.logEvent("Me_TopNews_Show")
        TrackHelper.logParamEvent("TopNews_Show","From","Me_Topnews")
    }
    /**
     * Clearing isResumed here makes content posted while the screen is away take the deferred
     * path.
     */
    override fun onPause() {
        super.onPause()
        isResumed = false

        // The gift animation is paused here and resumed in onResume.
        binding?.lottieGift?.pauseAnimation()
    }

    /**
     * Refreshes the VIP view, the settings badge, the read duration and the notice count on every
     * resume, then applies deferred list reloads.
     */
    override fun onResume() {
        super.onResume()
        updateVipView()
        TrackHelper.logEvent("Me_EarnPointsBanner_Show")
        lifecycleScope.launch{
          ReadDurationJob(this@MeFragment)
        }
        isResumed = true
        // The current page's show event is logged only when both lists have reported and no reload
        // is pending. A pending reload skips the log.
        if (lastReactionTime != -1L && lastPostTime != -1L && !needRefreshAfterComment && !needRefreshPosts) {
            val index = binding?.pager?.currentItem
            // A null binding makes the index null, which falls to the else branch and logs
            // Me_Post_Show.
            when (index) {
                0 -> reportTopNewsShow()
                1 -> TrackHelper.logEvent("Me_Reaction_Show")
                else -> TrackHelper.logEvent("Me_Post_Show")
            }
        }
        updateRedDot()
        updateReadDuration()
        appScope.launch {
            NoticeCountJob(viewModel)
        }
        // Without a reaction report the flag stays set, so the reload happens on a later resume.
        if (needRefreshAfterComment && lastReactionTime != -1L) {
            refreshTypeZeroFragment()
            needRefreshAfterComment = false
        }


        // Collapsing the app bar before the reload brings the pager area into view.
        if (needRefreshPosts && lastPostTime != -1L) {
            binding?.let {
                it.appBarLayout.setExpanded(false, true)
            }
            this.refreshTypeOneFragment()

            needRefreshPosts = false
        }

        binding?.lottieGift?.playAnimation()
    }

    /**
     * The settings badge shows when the locator is not ready. When it is ready, the badge shows if
     * preference_red_brade_click is false. If that key is true, the badge shows only while
     * languag_red_brade_click is false. Read failures count as false.
     */
    fun updateRedDot() {
        binding?.let {
            val show =
                if (CityLocator.isReady()) {
                   val  isLanguageShowRedBrade = try {
                        MMKV.defaultMMKV().decodeBool(
                            "preference_red_brade_click",
                            false
                        )
                    } catch (e: Exception) {
                        e.toString()
                false
                    }
                    if (isLanguageShowRedBrade){

                        val languageShowRedBrade = try {
                            MMKV.defaultMMKV().decodeBool(
                                "languag_red_brade_click",
                                false
                            )
                        } catch (e: Exception) {
                            e.toString()
                    false
                        }
                        !languageShowRedBrade
                    }else{
                        true
                    }

                } else true
            it.vSettingBadge.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    fun refreshTypeOneFragment() {
        // Only the first child list with showType 1 is reloaded. If that page has not been created
        // yet, nothing happens.
        val fragment = childFragmentManager.fragments.firstOrNull {
            it is UserReactionAndPostFragment && it.showType == 1
        }
        if (fragment is UserReactionAndPostFragment) {
            if (fragment.showType == 1) {
                fragment.loadData(true, false)
            }
        }
    }
    /**
     * Same lookup as refreshTypeOneFragment, but for the showType 0 list.
     */
    fun refreshTypeZeroFragment() {
        val fragment = childFragmentManager.fragments.firstOrNull {
            it is UserReactionAndPostFragment && it.showType == 0
        }
        if (fragment is UserReactionAndPostFragment) {
            if (fragment.showType == 0) {
                fragment.loadData(true, false)
            }
        }
    }

    // 刷新Tab上的Badge
    private fun refreshTabBadge() {
        // 获取MainActivity并调用更新Badge方法
        val activity = requireActivity()
        // requireActivity throws when the fragment is not attached. Only a MainActivity host
        // receives the stored count for its bottom tab.
        if (activity is MainActivity) {
            activity.updateMeBadge(noticeCount)
        }
    }

    /**
     * Nothing is rendered when there is no current user. Otherwise the header is filled from the
     * user and the optional stored third-party login data.
     */
    fun updateUserInfo() {
        val user = UserSession.currentUser
        if (user != null) {
            binding?.let {
                // The country shown is the first country whose languages include the current app
                // language. If none matches, the first country in the list is used.
                val currentLanguage = RegionHelper.getAppLanguageOption()
                val languages= RegionHelper.countryLanguages.toMutableList()
                val countryShow =
                    languages.find { it.languageList.any { it.isSameLocale(currentLanguage) } }
                        ?: languages[0]
                //国家
                it.flag.setImageResource(countryShow.countryShowDrawableResId)
                //国家名称
                it.country.text = getString(countryShow.countryShowNameResId)
                it.language.text = currentLanguage.settingDisplayName
                it.city.text = user.getUserCityShow()

                val colorRes: Int = HeaderThemeHelper.colorForId(user.id)

                it.appIcon.setBackgroundResource(colorRes)
                // joinTime is multiplied by 1000 to get the milliseconds Date expects, then
                // formatted as year/month/day.
                it.tvJoinTime.text = getString(
                    R.string.App_Registration_Date,
                    DateFormatter.format(Date(user.joinTime * 1000), "yyyy/MM/dd")
                )
                it.followNum.text = user.followCount.toString()
                it.favorNum.text = user.favorCount.toString()
                val thirdAuthModel = try {
                    val json = try {
                        MMKV.defaultMMKV().decodeString("third_auth_key") ?: ""
                    } catch (e: Exception) {
                        e.toString()
                        ""
                    }
                    GsonProvider.get().fromJson(json, ThirdAuthModel::class.java)
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                // A third-party name takes priority over the account name.
                val name = thirdAuthModel?.name ?: user.name
                // The fallback letter is the first character after trimming. For example, "  xy"
                // gives "x", and an empty or blank name gives "U".
                val iconStr = name.trim().firstOrNull()?.toString() ?: "U"
                var photo = user.photo
                // The account photo is preferred. The third-party avatar is used only when the
                // account photo is empty, and "" when neither exists.
                if (photo.isEmpty()) photo = thirdAuthModel?.avatar ?: ""
                val finalIcon = iconStr
                // The bitmap is applied in a coroutine on the Main dispatcher. The branches below
                // run before it. A loaded bitmap replaces the image, and a missing one shows the
                // initial letter.
                ImageLoader.loadBitmapWithListener(photo, 200F, 200F) { bitmap ->
                    this@MeFragment.lifecycleScope.launch(Dispatchers.Main) {
                        if (bitmap != null) {
                            it.appIcon.setImageBitmap(bitmap)
                        } else {
                            it.tvHeader.text = finalIcon
                        }
                    }
                }

                if (thirdAuthModel != null) {
                    it.thirdType.visibility = View.VISIBLE
                    // Type 2 and type 3 get their icons. Any other type leaves the current image
                    // on a visible view.
                    when (thirdAuthModel.type) {
                        2 -> (it.thirdType as android.widget.ImageView).setImageResource(R.drawable.ic_facebook)
                        3 -> (it.thirdType as android.widget.ImageView).setImageResource(R.drawable.ic_google)
                        else -> {}
                    }
                    // An empty account name is filled from the third-party name, which also
                    // changes the label chosen below.
                    if (user.name.isEmpty() && !TextUtils.isEmpty(thirdAuthModel.name)) {
                        user.name = thirdAuthModel.name ?: ""
                    }
                } else {
                    // Without third-party data, the image is cleared with resource 0 and the
                    // initial shows, until the bitmap callback sets an image.
                    it.tvHeader.text=finalIcon
                    it.appIcon.setImageResource(0)
                    binding?.thirdType?.visibility = View.GONE
                }
                if (user.name.isEmpty()) {
                    it.loginLabel.setText(R.string.App_Nickname_No)
                } else {
                    it.loginLabel.text = user.name
                }
                // 根据 name 长度调整字体大小，确保单行
                val availableWidth = ScreenUtil.screenWidth() - dpToPx(140)
                // The label starts at 20sp and shrinks one pixel per step while it is wider than
                // the screen minus 140dp, stopping at 12sp. For example, with a font scale giving
                // 2px per sp, it starts at 40px and makes at most 16 steps, down to 24px.
                val maxTextSize = 20f // sp
                val minTextSize = 12f // sp

                it.loginLabel.let { textView ->
                    val maxWidthInt = availableWidth.toInt() // 确保 maxWidth 是 Int
                    val minSizePx = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP,
                        minTextSize,
                        textView.resources.displayMetrics
                    )
                    var currentSize = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP,
                        maxTextSize,
                        textView.resources.displayMetrics
                    )
                    textView.paint.textSize = currentSize
                    var width = textView.paint.measureText(textView.text.toString())
                    while (width > maxWidthInt && currentSize > minSizePx) {
                        currentSize--
                        textView.paint.textSize = currentSize
                        width = textView.paint.measureText(textView.text.toString())
                    }
                    textView.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        currentSize
                    )

                    // 宽度不超过 maxWidth，确保单行显示
                    val layoutParams = textView.layoutParams
                    // The width is set to the measured text width and capped at the available
                    // width, so an over-long name at 12sp is clipped to one line.
                    layoutParams.width = if (width > maxWidthInt) maxWidthInt else width.toInt()
                    textView.layoutParams = layoutParams
                }
            }
        }
    }

    /**
     * Renders the total as the server total plus the locally stored seconds. The latest month's
     * bar becomes its saved base plus the local seconds.
     */
    fun updateReadDuration() {
        var lastReadDuration = 0L
        try {
            // A read failure leaves the local addition at 0.
            lastReadDuration = MMKV.defaultMMKV().decodeLong("key_read_duration")
        } catch (e: Exception) {
            e.toString()
        }
        // Nothing is rendered before the first statistics arrive.
        readDuration?.let { duration ->
            binding?.let {
                it.readTimeText.text = getString(
                    R.string.App_News_Read_Time,
                    (duration.totalDuration + lastReadDuration).formatSeconds()
                )
                val sortedList = duration.list.sortedWith(ReadMonthComparator())
                // The latest month is always set from lastMonthSeconds, not incremented. For
                // example, a base of 3600 with 120 local seconds gives 3720 on every call, even
                // though the element is shared with readDuration's list.
                if (sortedList.isNotEmpty()) {
                    // 最后一个月的时长加上实时阅读时长
                    sortedList[duration.list.size - 1].seconds = lastMonthSeconds + lastReadDuration
                }
                // The most-read text comes from the statistics object itself. The chart receives
                // the adjusted sorted copy.
                it.mostRead.text = duration.getMostRead(requireContext())
                it.chart.data = sortedList
            }
        }
    }

    /**
     * VIP users get a 20dp icon with one animation, and everyone else gets a 26dp icon with
     * another. A missing power record counts as non-VIP.
     */
    fun updateVipView() {
        binding?.let {
            val isVip = UserSession.getUserPower()?.isVip() ?: false
            // The layout params are changed in place before the animation is set and played.
            if (isVip) {
                it.vipLottie.layoutParams.run {
                    width = dpToPx(20).toInt()
                    height = dpToPx(20).toInt()
                }
                it.vipLottie.setAnimation(R.raw.json_vip2)
            } else {
                it.vipLottie.layoutParams.run {
                    width = dpToPx(26).toInt()
                    height = dpToPx(26).toInt()
                }
                it.vipLottie.setAnimation(R.raw.json_vip_not_opened2)
            }
            it.vipLottie.playAnimation()
            it.vipGuideView.refreshWithPosition("")
        }
    }

    /**
     * Adapter for the topic tags. Its list is filled only by the topics observer, and each cell
     * takes its colors from its position.
     */
    inner class TagAdapter : RecyclerView.Adapter<TagViewHolder>() {

        val tags = ArrayList<String>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
            val binding = MaterialCardTextBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return TagViewHolder(binding)
        }

        override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
            val tag = tags[position]
            val b = holder.binding
            // Colors cycle every seven positions, so position 8 uses index 1 in both lists. Both
            // lists have seven entries, so the same modulus fits the text colors.
            b.text.setBackgroundColor(tagBackgroundColors[position % tagBackgroundColors.size])
            b.text.setTextColor(tagTextColors[position % tagBackgroundColors.size])
            b.text.text = tag
        }

        override fun getItemCount(): Int = tags.size
    }

    /**
     * Every tag cell opens the topics screen, the same as tapping the row.
     */
    inner class TagViewHolder(val binding: MaterialCardTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnDebouncedClickListener {
                openMyTopics()
            }
        }
    }
}
