/*
 * Shows one user's content as a pull-to-refresh, paged RecyclerView: with showType DEFAULT_TYPE
 * the rows are UserContent reactions (comments, replies, likes), and with SHOW_POSTS they are News
 * posts. loadData resets paging on a refresh, marks a page as being fetched, and hands the fetch
 * to a loader object on Dispatchers.IO, passing the fragment itself. refreshEmptyState then
 * switches between the empty view and the list based on adapter.itemCount. Tapping a row first
 * looks up the full News in the local NewsRepository and, on a miss, fetches it with a loading
 * dialog, then hands it to an action that opens the post, its comments or its replies.
 * Delete-content and block-user events from the event bus start their own jobs.
 */
package app.newscontent

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.LeadingMarginSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.BlockUserEvent
import com.zaldatix.android.brivobex.core.eventbus.DelUserContentEvent
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.network.rsp.UserContent

import app.base.BaseFragment
import app.binding.ItemReactionAndPostBinding
import app.binding.MyContentBinding
import ui.dialog.LoadingDialog
import eventbus.on
import app.newscontent.NewsOpenHandler as OpenContentAction
import app.lifecycle.ImageLoader
import app.net.errors.RetryStateHolder
import app.city.LoadMoreScrollListener
import app.repository.offline.NewsRepository
import app.http.api.RequestOptions
import comment.ui.ReplyOrShareLongClick
import app.util.HeaderThemeHelper
import app.util.NewsCoroutines
import app.util.NewsUiUtils
import app.util.setOnDebouncedClickListener
import app.util.TimeFormatter
import app.util.UpEventHelper
import app.ui.task.EmptyView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.concurrent.CancellationException

class UserReactionAndPostFragment : BaseFragment<MyContentBinding>() {

    /**
     * Shared repository, used in two ways: getNewsById serves as a local lookup before any network
     * call, and saveNews stores content that the network returned.
     */
    val repository = NewsRepository.instance
    /**
     * Read lazily from the arguments; it is 0 when the fragment has no arguments.
     */
    val userId by lazy { arguments?.getLong(EX_KEY_USER_ID) ?: 0L }
    /**
     * Falls back to DEFAULT_TYPE when arguments are absent. It picks the empty-view text, the
     * starting page index and the loader. A value other than DEFAULT_TYPE or SHOW_POSTS makes
     * loadData start no fetch.
     */
    val showType: Int by lazy { arguments?.getInt(EX_KEY_SHOW_TYPE) ?: DEFAULT_TYPE }

    /**
     * Reset by loadData on every refresh: to 0 for the reaction list and to 1 for posts.
     */
    var pageIndex = 1L
    var isRefreshing = false

    /**
     * Created on first use. startLoading and cancelLoading check isShowing first, so repeated
     * calls neither show the dialog twice nor dismiss one that is not showing.
     */
    val contentService by lazy {
        LoadingDialog()
    }


    /**
     * Built on the first refreshEmptyState call and attached to binding.scrollView, so a binding
     * must exist by then. For a showType that is neither constant, no empty message is set.
     */
    private val emptyView by lazy {
        EmptyView(requireContext()).apply {
            if (showType == DEFAULT_TYPE){
                showEmpty(R.string.App_NoneReaction, R.drawable.no_noticie, R.color.i1_4)
            }else if (showType == SHOW_POSTS){
                showEmpty(R.string.App_NonePost, R.drawable.no_news, 0)
            }
            attachTo(this@UserReactionAndPostFragment.binding?.scrollView)
        }
    }

    companion object {
        private const val EX_KEY_SHOW_TYPE = "EX_KEY_SHOW_TYPE"
        private const val EX_KEY_USER_ID = "EX_KEY_USER_ID"

        /**
         * Fills both argument keys; showType should be DEFAULT_TYPE or SHOW_POSTS, since only
         * those two are handled anywhere in the fragment.
         */
        fun newInstance(showType: Int, userId: Long): UserReactionAndPostFragment {
            val fragment = UserReactionAndPostFragment()
            val bundle = Bundle().apply {
                putInt(EX_KEY_SHOW_TYPE, showType) // 0 表示显示评论和回复 1表示显示用户创建的帖子
                putLong(EX_KEY_USER_ID, userId)
            }
            fragment.arguments = bundle
            return fragment
        }

        /** Shows the empty view or the list of fragment, whichever its items call for. */
        fun refreshEmptyState(fragment: UserReactionAndPostFragment) = fragment.refreshEmptyState()

        const val DEFAULT_TYPE = 0
        const val SHOW_POSTS = 1
    }

    /** The list changed: the empty view or the list shows accordingly. */
    fun updateListState() = refreshEmptyState()

    /**
     * Does nothing while binding is null. Example: with 0 items, emptyView and its host scrollView
     * become VISIBLE and list becomes GONE; with 3 items, the reverse. scrollView hosts the empty
     * view, so the two are always toggled together.
     */
    fun refreshEmptyState() {
        binding?.let { binding->
            if (adapter.itemCount == 0){
                emptyView.visibility = View.VISIBLE
                binding.scrollView.visibility = View.VISIBLE
                binding.list.visibility = View.GONE
            }else{
                emptyView.visibility = View.GONE
                binding.scrollView.visibility = View.GONE
                binding.list.visibility = View.VISIBLE
            }
        }
    }

    override fun createBinding() = MyContentBinding.inflate(layoutInflater)


    /**
     * The spinner is turned on at once because setupListeners starts the first load right away.
     * With itemAnimator null, inserts and full refreshes redraw without animation. loadingHelper
     * is registered as a scroll listener so that scrolling can drive LoadMoreAction.
     */
    override fun setupViews() {
        binding?.let { binding ->
            with(binding) {
                refresh.setColorSchemeColors(ContextCompat.getColor(refresh.context, R.color.c5))
                refresh.isRefreshing = true
                with(list) {
                    itemAnimator = null
                    addOnScrollListener(loadingHelper)
                    adapter = this@UserReactionAndPostFragment.adapter
                }
            }
        }
    }

    /**
     * Both event handlers subscribe at Lifecycle.State.CREATED. The delete job runs in the
     * fragment's lifecycleScope, while the block-user refresh runs in the view's scope and is
     * skipped when no view lifecycle owner exists.
     */
    override fun setupListeners() {
        on<DelUserContentEvent>(Lifecycle.State.CREATED){ delUserContentEvent ->
            lifecycleScope.launch {
                DelUserContentJob(this@UserReactionAndPostFragment, delUserContentEvent).execute()
            }

        }

        on<BlockUserEvent>(Lifecycle.State.CREATED){
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                UserReactionRefreshJob(this@UserReactionAndPostFragment)()
            }
        }



        // A pull-to-refresh and the first load below both call loadData as a refresh, never as a
        // load-more.
        binding?.refresh?.setOnRefreshListener {
            loadData(true, false)
        }
        loadData(true, false)
    }

    /**
     * Holds mixed items: News in post mode and UserContent in reaction mode. There is one view
     * type. Items of any other class get only the divider line set when bound.
     */
    inner class ContentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        val items = mutableListOf<Any>()

        /** A further page: its items are appended and only they are drawn. */
        fun addItems(newItems: List<Any>) {
            // Example: with 20 rows and 10 new ones, only positions 20 to 29 are announced as
            // inserted.
            val start = items.size
            items.addAll(newItems)
            notifyItemRangeInserted(start, newItems.size)
        }

        /**
         * Replaces the whole list, so every visible row is rebound.
         */
        fun updateItems(newItems: List<Any>) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged() // 刷新适配器数据
        }


        /**
         * The cast holds because onCreateViewHolder only ever creates ContentViewHolder. The
         * divider is hidden on the last row: with 5 items, position 4 has no line.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item : ContentViewHolder = holder as ContentViewHolder
            val item1 = items[position]

            holder.binding.vLine.visibility = if (position != itemCount - 1) View.VISIBLE else View.GONE

            when(item1){
                is News ->{
                    // Stored on the holder so the click listeners set up in init know which item
                    // to open.
                    item.apply {
                        news = item1
                    }

                    holder.binding.apply {

                        tvInfo.setText(R.string.App_PostSent)

                        // Starts at 1, which shows no status badge, so a News with neither
                        // realPostContent nor realElectionContent gets no badge. If both are
                        // present, the election block runs second and its time, title and status
                        // win.
                        var currentStatus = 1

                        item1.realPostContent?.let {
                            tvTime.text = it.getPublish(tvTime.context)
                            tvTitle.text = it.content

                            val imggArr = it.imgList.firstOrNull()

                            val thumbUrl = imggArr?.thumbUrl ?: ""
                            val bigUrl = imggArr?.bigUrl ?: ""
                            val srcUrl = imggArr?.srcUrl ?: ""

                            // 根据非空顺序选择封面URL
                            val imgUrl = when {
                                thumbUrl.isNotEmpty() -> thumbUrl  // 优先缩略图
                                bigUrl.isNotEmpty() -> bigUrl      // 其次大图
                                srcUrl.isNotEmpty() -> srcUrl      // 最后原图
                                else -> ""                        // 都为空则不显示封面
                            }

                            // 封面显示逻辑
                            if (imgUrl.isEmpty()) {
                                rlCover.visibility = View.GONE
                            } else {
                                rlCover.visibility = View.VISIBLE
                                ImageLoader.with(ivCover)
                                    .load(imgUrl)
                                    .placeholder(R.drawable.small_news_loading)  // 添加占位图
                                    .error(R.drawable.small_news_loading_fail)        // 添加错误图
                                    .into(ivCover)
                            }

                            currentStatus = it.status
                        }

                        // Election content never has a cover; rlCover is hidden even if the post
                        // block above had shown one.
                        item1.realElectionContent?.let {
                            tvTime.text = it.getPublish(tvTime.context)
                            tvTitle.text = it.content
                            rlCover.visibility = View.GONE
                            currentStatus = it.status
                        }

                        // Any status other than 1 shows the badge: 2 gets the App_Post_NoPass text
                        // and colours, and every other value (for example 0 or 3) gets
                        // App_Post_UderView.
                        if (currentStatus != 1){
                            cardPostStatus.visibility = View.VISIBLE
                            tvPostStatus.visibility = View.VISIBLE
                            when(currentStatus){
                                2->{ //审核失败
                                    tvPostStatus.setText(R.string.App_Post_NoPass)
                                    tvPostStatus.setTextColor(Color.parseColor("#FB2626"))
                                    tvPostStatus.setBackgroundColor(Color.parseColor("#26FB2626"))
                                }
                                else->{ //审核中
                                    tvPostStatus.setText(R.string.App_Post_UderView)
                                    tvPostStatus.setTextColor(Color.parseColor("#1070FF"))
                                    tvPostStatus.setBackgroundColor(Color.parseColor("#261070FF"))
                                }
                            }
                        }else{
                            cardPostStatus.visibility = View.GONE
                            tvPostStatus.visibility = View.GONE
                        }

                        // News rows never show the comment card.
                        cardComment.visibility = View.GONE
                    }
                }
                is UserContent ->{
                    item.apply {
                        userContent = item1
                    }

                    holder.binding.apply {
                        // Reaction rows never show the post status badge.
                        cardPostStatus.visibility = View.GONE

                        // createTime is multiplied by 1000 before formatting, so it is treated as
                        // seconds: 1,700,000,000 becomes 1,700,000,000,000.
                        tvTime.text = TimeFormatter.formatTime(tvTime.context, item1.createTime * 1000)

                        tvTitle.text = item1.newsTitle

                        // A video icon is shown when objType is Video or newsType is 3, and an
                        // audio icon when newsType is 4. The Video check comes first, so a Video
                        // objType with newsType 4 shows the video icon.
                        if (item1.objType == ObjTypeEnum.Video.type || item1.newsType == 3){
                            ivType.visibility = View.VISIBLE
                            ivType.setImageResource(R.drawable.icon_video)
                        }else if (item1.newsType == 4){
                            ivType.visibility = View.VISIBLE
                            ivType.setImageResource(R.drawable.ic_audio_frequency_list)
                        }else{
                            ivType.visibility = View.GONE
                        }

                        // The cover is hidden only when no type icon is shown and newsImgUrl is
                        // null or empty. With a type icon, the cover stays visible and the load
                        // runs even with no URL.
                        if (ivType.visibility == View.GONE && item1.newsImgUrl.isNullOrEmpty()) {
                            rlCover.visibility = View.GONE
                        }else {
                            rlCover.visibility = View.VISIBLE
                            ImageLoader.with(ivCover)
                                .load(item1.newsImgUrl)
                                .placeholder(R.drawable.big_news_loading)
                                .into(ivCover)
                        }


                        // The span indents only the first line by 26dp (the second argument, 0,
                        // applies to the other lines), which leaves room beside the avatar set
                        // just before it.
                        if (!item1.content.isNullOrEmpty()){ //有评论时显示评论卡
                            cardComment.visibility = View.VISIBLE
                            avatar.setAvatar(item1.userHeadUrl, item1.userName,  HeaderThemeHelper.backgroundForId(item1.userId), 11f)
                            val spannableString = SpannableString(item1.content)
                            spannableString.setSpan(LeadingMarginSpan.Standard(NewsUiUtils.dpToPx(26).toInt(), 0), 0, spannableString.length, 0)
                            tvComment.text = spannableString
                        }else{
                            cardComment.visibility = View.GONE
                        }

                        // Combinations not matched here (for example reactionType 1 with type 3)
                        // leave tvInfo with whatever text the recycled view had before.
                        if (item1.reactionType == 1){
                            if (item1.type == 1){ // 评论
                                tvInfo.setText(R.string.App_Commented)
                            }else if (item1.type == 2){ //回复
                                tvInfo.setText(R.string.App_Replied)
                            }
                        } else if (item1.reactionType == 2){
                            tvInfo.setText(R.string.App_Liked)
                        }
                    }
                }
            }

        }

        /**
         * context here is the fragment's, reached because the adapter is an inner class.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ItemReactionAndPostBinding.inflate(LayoutInflater.from(context), parent, false)
            return ContentViewHolder(binding)
        }

        override fun getItemCount(): Int = items.size
    }

    /**
     * Its fields keep the item last bound to this holder. The listeners are set once in init and
     * read these fields when clicked, so they always act on the current row.
     */
    inner class ContentViewHolder(val binding: ItemReactionAndPostBinding) : RecyclerView.ViewHolder(binding.root) {
        var userContent: UserContent? = null
        var news: News? = null

        init {
            // The long-click handler receives this holder, the fragment and the value 1.
            binding.root.setOnLongClickListener(ReplyOrShareLongClick(this, this@UserReactionAndPostFragment, 1))

            // 点击item去往详情
            setOnDebouncedClickListener(binding.root) {
                userContent?.let {
                    onReactionClick(it, 1)
                } ?: news?.let {
                    val openAction = OpenContentAction(this@UserReactionAndPostFragment)
                    if (it.objType == ObjTypeEnum.Post.type) {
                        getUgcFullContentNews(it.realPostContent?.newsId ?: 0, true,openAction)
                    }else if (it.objType == ObjTypeEnum.Discuss.type){
                        getElectionFullContentNews(it.realElectionContent?.newsId ?: 0, true,openAction)
                    }
                }
            }

            //点击评论或者回复
            setOnDebouncedClickListener(binding.cardComment) {
                userContent?.let {
                    val objType = when(it.objType){
                        ObjTypeEnum.Video.type -> "4"
                        ObjTypeEnum.Post.type -> "1"
                        ObjTypeEnum.Discuss.type -> "2"
                        ObjTypeEnum.New.type -> "0"
                        else -> "0"
                    }
                    UpEventHelper.reportEventWithValue("Me_CommentContent_Click", "ObjType", objType)
                    onReactionClick(it, 2)
                }
            }
        }
    }


    /**
     * Created on first access, which is in setupViews when the list is wired up.
     */
    val adapter by lazy { ContentAdapter() }

    /**
     * i is 1 for a tap on the row and 2 for a tap on the comment card. For both reaction types, i
     * = 1 opens the news with click reporting. i = 2 opens comments for reactionType 1 and replies
     * for reactionType 2, without reporting. Other reaction types or values of i do nothing.
     */
    private fun onReactionClick(item: UserContent, i: Int) {
        if (item.reactionType == 1) {
            when (i) {
                1 -> { // 点击了正文
                    getFullContentNews(item.objType, item.newsId, true, OpenNewsAction(this))
                }

                2 -> { // 点击了用户的评论或者回复
                    getFullContentNews(item.objType, item.newsId, false, OpenCommentsAction(this,  item))
                }

                else -> {}
            }
        } else if (item.reactionType == 2) {


            when (i) {
                1 -> {
                    getFullContentNews(item.objType, item.newsId, true, OpenNewsAction(this))
                }

                2 -> {
                    getFullContentNews(item.objType, item.newsId, false, OpenRepliesAction(this, item))
                }

                else -> {}
            }
        }
    }

    /**
     * Called from coroutines on lifecycleScope, which run on the main thread, as dialog calls
     * need.
     */
    fun cancelLoading(){
        if (contentService.isShowing()){
            contentService.dismiss()
        }
    }

    /**
     * Uses parentFragmentManager, so it needs the fragment to be attached.
     */
    fun startLoading(){
        if (!contentService.isShowing()){
            contentService.show(parentFragmentManager)
        }
    }

    /**
     * The local repository is checked first. On a hit, action runs straight away in the IO
     * coroutine. On a miss, the loading dialog is shown and the election detail is requested. On
     * success the response news gets its id reset and objType set to Discuss, is saved, and is
     * read back from the repository, so action receives the stored copy, or null when the response
     * has no news.
     */
    fun getElectionFullContentNews(newsId: Long, flag: Boolean, action: (Int?, News?) -> Unit){
        if (flag) UpEventHelper.reportEventWithValue("Me_PostContent_Click", "from", "Election")
        // NewsCoroutines is added to the IO dispatcher as an extra context element for this fetch.
        lifecycleScope.launch(Dispatchers.IO + NewsCoroutines) {
            val news = repository.getNewsById(newsId)
            if (news == null) {
                // A nested launch on lifecycleScope moves the dialog call onto the main thread,
                // since the surrounding coroutine runs on IO.
                lifecycleScope.launch {
                    startLoading()
                }
                with(RetryStateHolder.instance) {
                    requestFlow(
                        block = {
                            getElectionDetailInfo(mapOf("news_id" to newsId.toString()))
                        }
                    ).collectFlow(
                        requestOptions = RequestOptions(
                            enableLog = true,
                            cancellationExceptionChecker =  { it is CancellationException }
                        ),
                        onError = { t ->

                            lifecycleScope.launch {
                                // Failures are passed, together with the action, to a separate
                                // reporting object on the main thread.
                                ReportFailureSuspend(this@UserReactionAndPostFragment, t, action).report()
                            }
                        },
                        onSuccess = { response ->
                            val content = response.news?.let { content ->
                                content.resetNewsId()
                                content.setObjType(ObjTypeEnum.Discuss.type)
                                repository.saveNews(content, false, false)
                                // Reading back with the reset newsId returns the row exactly as
                                // the repository stored it.
                                repository.getNewsById(content.newsId)
                            }

                            lifecycleScope.launch {

                                cancelLoading()
                                action.invoke(0, content)
                            }
                        }
                    )
                }



            } else {
                action.invoke(0, news)

            }

        }



    }

    /**
     * Post goes to the UGC path and Discuss to the election path, and both receive flag. Any other
     * objType is fetched by NewsFullContentFetch on IO together with objType; on that path flag is
     * not used, so no click event is reported.
     */
    fun getFullContentNews(objType: Int, newsId: Long, flag: Boolean, action: (Int?, News?) -> Unit) {
        if (objType == ObjTypeEnum.Post.type){
            getUgcFullContentNews(newsId,flag, action)
        }else if (objType == ObjTypeEnum.Discuss.type)
        {
            getElectionFullContentNews(newsId,flag, action)
        }
        else{
            lifecycleScope.launch(Dispatchers.IO + NewsCoroutines) {
                NewsFullContentFetch(this@UserReactionAndPostFragment, newsId, action, objType).fetch()
            }
        }
    }

    /**
     * 获取ugc全文
     */
    fun getUgcFullContentNews(newsId: Long, falg: Boolean, action: (Int?, News?) -> Unit){
        // Works the same way as getElectionFullContentNews but calls getUgcDetail, marks the
        // result as Post, reports "Ugc", and sends failures to UgcFullContentErrorJob.
        if (falg) UpEventHelper.reportEventWithValue("Me_PostContent_Click", "from", "Ugc")

        lifecycleScope.launch(Dispatchers.IO + NewsCoroutines) {
            val news = repository.getNewsById(newsId)
            if (news == null) {
                lifecycleScope.launch {
                    startLoading()
                }
                with(RetryStateHolder.instance) {
                    requestFlow(
                        block = {
                            getUgcDetail(mapOf("news_id" to newsId.toString()))
                        }
                    ).collectFlow(
                        requestOptions = RequestOptions(
                            enableLog = true,
                            cancellationExceptionChecker =  { it is CancellationException }
                        ),
                        onError = { t ->

                            lifecycleScope.launch {
                                UgcFullContentErrorJob(this@UserReactionAndPostFragment, t, action).execute()
                            }
                        },
                        onSuccess = { response ->
                            val content = response.news?.let { content ->
                                content.resetNewsId()
                                // The objType is set before saving so that later local lookups
                                // return the content as a Post.
                                content.setObjType(ObjTypeEnum.Post.type)
                                repository.saveNews(content, false, false)
                                repository.getNewsById(content.newsId)
                            }

                            lifecycleScope.launch {

                                cancelLoading()
                                action.invoke(0, content)
                            }
                        }
                    )
                }



            } else {

                // On a local hit, action runs in the IO coroutine with no loading dialog.
                action.invoke(0, news)

            }

        }

    }


    /**
     * isRefresh resets paging, while loadMore is passed unchanged to the loader. Example: a
     * refresh in posts mode sets pageIndex to 1, resets loadingHelper, and runs
     * UserContentListLoader with loadMore false.
     */
    fun loadData(isRefresh: Boolean, loadMore: Boolean) {
        if (isRefresh) {
            binding?.refresh?.isRefreshing = true
            // Clears the listener's paging state before page numbering starts over.
            loadingHelper.reset()
            pageIndex = if (showType != DEFAULT_TYPE) 1L else 0
        }

        // Every call, refresh or not, marks a page as being fetched; no page load here clears
        // the mark again.
        loadingHelper.isFetchingPage = true

        when (showType) {
            DEFAULT_TYPE -> {
                lifecycleScope.launch(Dispatchers.IO) {
                    LoadUserReactionList(this@UserReactionAndPostFragment, loadMore)()
                }
            }

            SHOW_POSTS -> {
                lifecycleScope.launch(Dispatchers.IO) {
                    UserContentListLoader(this@UserReactionAndPostFragment, loadMore).load()
                }
            }
        }
    }

    // 加载更多监听
    val loadingHelper by lazy {
        // Created on first access and reset once there. When the listener calls for more rows, it
        // runs LoadMoreAction for this fragment. loadData resets it again on every refresh.
        LoadMoreScrollListener("MyContentCommentFragment", LoadMoreAction(this), null).apply {
            reset()
        }
    }

}
