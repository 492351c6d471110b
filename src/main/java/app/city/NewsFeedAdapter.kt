/*
 * Drives a RecyclerView news feed made of many row kinds from a list of NewsModel items, which
 * ListAdapter diffs with NewsDiffCallback. getItemViewType maps each item class to a layout
 * resource id, and for plain news and posts it also uses the browser mode and the item's own
 * flags. onCreateViewHolder turns that id into a holder wired with the shared click and
 * image-failure callbacks, and onBindViewHolder fills that holder from the item. The payload
 * overload refreshes only footers, status or load state for a few kinds and falls back to a full
 * bind when no payload is given. onViewRecycled frees images and ads; ad holders also register
 * destroy callbacks in pendingCallbacks, which the host runs through runPendingCallbacks.
 */
package app.city

import adhelper.AdHelper
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.AdStyleNormalBinding
import app.binding.BottomCommonItemBinding
import app.binding.BottomMoreBinding
import app.binding.EditorChoiceNewsBinding
import app.binding.ElectionCandidateBinding
import app.binding.ElectionCandidateDetailBinding
import app.binding.ElectionCandidateGroupBinding
import app.binding.ElectionCartogramBinding
import app.binding.ElectionPostBinding
import app.binding.ElectionScheduleHeaderBinding
import app.binding.ExpandableNewsBinding
import app.binding.FollowMediasHeaderBinding
import app.binding.ForYouHeaderBinding
import app.binding.ForyouElectionBinding
import app.binding.ForyouLocationBinding
import app.binding.ForyouLocationIpDifferentBinding
import app.binding.ForyouTopNewsBinding
import app.binding.ForyouTrendsBinding
import app.binding.HorizontalListBinding
import app.binding.HorizontalPagerBinding
import app.binding.HotCommentBinding
import app.binding.HotCommentNewsBinding
import app.binding.ItemAdStyleHistoryBinding
import app.binding.ItemEditorChoiceNewsBinding
import app.binding.ItemNewsBinding
import app.binding.LinearListBinding
import app.binding.LocalTopNewsBinding
import app.binding.NewsBaseBinding
import app.binding.NewsCardBinding
import app.binding.NewsDetailCompactBinding
import app.binding.NewsDetailSmallBinding
import app.binding.NewsDetailStyleBinding
import app.binding.NewsStyleCompactBinding
import app.binding.NewsStyleSmallBinding
import app.binding.PlaceholderBinding
import app.binding.RelativeCardBinding
import app.binding.ShortsVideoBinding
import app.binding.SimpleTextBinding2
import app.binding.TagsHolderBinding
import app.binding.WeatherHeaderBinding
import app.editor.EditorChoiceNewsHolder
import app.election.detail.CandidateDetailHolder
import app.election.detail.ElectionCandidateGroupHolder
import app.election.detail.ElectionCandidateH2hHolder
import app.election.detail.ElectionOptionViewHolder
import app.election.detail.ElectionPostViewHolder
import app.election.detail.ElectionScheduleCardClickListener
import app.election.detail.ElectionScheduleHeaderViewHolder
import app.election.detail.ForyouElectionViewHolder
import app.election.detail.PlaceholderViewHolder
import app.newsfeed.adapter.FollowMediaViewHolder as FollowMediaHolder
import app.lifecycle.ImageLoader
import ui.local.holders.LocalBindingViewHolder
import ui.local.holders.LocalExpandViewHolder
import ui.local.holders.LocalNewsItemViewHolder
import ui.local.holders.ManageCitiesClickAction
import ui.local.holders.ReloadAction
import ui.local.holders.WeatherHeaderViewHolder
import app.selnetix.TrackingEvent
import app.news.adapter.AdItemViewHolder
import app.news.adapter.AdLoadListener
import app.news.adapter.BottomMoreViewHolder
import app.news.adapter.BottomViewHolder
import app.news.adapter.DailyTrendClickListener
import app.news.adapter.DailyTrendsViewHolder
import app.news.adapter.DialogActionListener
import app.news.adapter.EditorChoiceViewHolder
import app.news.adapter.ElectionBannerClick
import app.news.adapter.ForyouHeaderHolder
import app.news.adapter.ForyouHeaderHolder2
import app.news.adapter.ForyouLocationClick
import app.news.adapter.ForyouLocationHolder
import app.news.adapter.ForyouLocationIpHolder
import app.news.adapter.ForyouTopHeaderHolder
import app.news.adapter.HintHeaderViewHolder
import app.news.adapter.HistoryAdViewHolder
import app.news.adapter.HistoryNewsViewHolder
import app.news.adapter.HotSearchState
import app.news.adapter.LableItemHolder
import app.news.adapter.ListItemHolder
import app.news.adapter.LocalTopNewsHolder
import app.news.adapter.MediaNewsViewHolder
import app.news.adapter.NewsItemHolder
import app.news.adapter.NewsItemHolder2
import app.news.adapter.NewsItemViewHolder
import app.news.adapter.NewsSmallViewHolder
import app.news.adapter.NewsItemHolder3 as NewsStylelNormalHolder
import app.news.adapter.PostCardViewHolder
import app.news.adapter.ShortsVideoViewHolder
import app.news.adapter.TopNewsClickListener
import app.news.adapter.TopNewsSecondClickListener
import app.news.adapter.TopNewsThirdClickListener
import app.news.adapter.TrendClickListener
import app.news.holder.NewsItemViewHolder2 as NewsDetailCompactHolder
import app.news.holder.NewsItemHolder as NewsDetailHolder
import app.news.holder.NewsDetailHolder as NewsDetailSmallHolder
import app.location.CityLocator
import app.location.RegionHelper
import app.listener.DialogClickListener
import app.bus.EventBusHolder
import app.util.BlockUserHelper
import app.util.CrashReporter
import app.util.DateHelper
import display.ScreenUtil
import app.util.UpEventHelper
import app.util.NewsUiUtils.bindNewsImage
import app.util.setOnDebouncedClickListener
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.flexbox.FlexboxLayoutManager
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.ForyouTopNewsEmpty
import com.zaldatix.android.brivobex.model.City
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.network.event.RecommendModuleActionEvent
import com.zaldatix.android.brivobex.ui.settings.BrowserModeActivity
import com.zaldatix.android.brivobex.weather.data.WeatherConst

/**
 * Adapter for the mixed feed. onClickLister and onFailLoadImage are handed to most holders, so
 * every tap and image failure reaches the host through these two lambdas. fragment must be
 * non-null whenever the list can contain ForyouHeaderItem2 or ForyouTrendsItem rows. from is
 * passed to ShortsVideoViewHolder and set as ElectionPostViewHolder.source.
 */
class NewsFeedAdapter(val context: Context,
                      val onClickLister: (View, Any?, TrackingEvent?) -> Unit,
                      val onFailLoadImage: (View, Any?, TrackingEvent?) -> Unit,
                      val fragment: Fragment? = null,
                      val from: String = "")
    : ListAdapter<NewsModel, RecyclerView.ViewHolder>(NewsDiffCallback()) {

    /**
     * Read at bind time by ad and ad-history rows. Changing it does not rebind rows already on
     * screen, so existing ad rows only react after the host notifies a change for them.
     */
    var adEnabled = false
    /**
     * Passed to ForyouHeaderHolder.bind each time a ForyouHeaderItem is bound, so a change shows
     * up only after that row is rebound.
     */
    var isLoggedIn = false


    /**
     * Collects the destroyCallback of each AdItemViewHolder when onCreateViewHolder creates it.
     * Nothing shown here removes entries, so the list grows by one for every ad holder created and
     * keeps callbacks of holders that may already be recycled.
     */
    val pendingCallbacks = mutableListOf<() -> Unit>()
    /**
     * Used only together with keyword. It is passed as the third argument of the keyword-aware
     * bindNews and is ignored while keyword is empty.
     */
    var keywordTag = ""
    /**
     * When non-empty, CommonNewsItem rows in NewsItemViewHolder or NewsItemHolder2 are bound
     * through the keyword-aware bindNews. An empty string selects the normal bind, so clearing it
     * and rebinding restores plain rows.
     */
    var keyword = ""

    /**
     * Invokes the callbacks in the order their holders were created. The list is not cleared
     * afterwards, so a second call runs every callback again, and a callback may already have run
     * from onViewRecycled.
     */
    fun runPendingCallbacks() {
        pendingCallbacks.forEach { it.invoke() }
    }

    /** Shows the list; onCommitted runs once it is applied. */
    fun setData(list: List<NewsModel>, onCommitted: Runnable) {
        // ListAdapter diffs the new list against the current one with NewsDiffCallback on a
        // background thread before applying it. Submitting the very same list instance computes no
        // diff, so callers must pass a new list object for changes to show.
        submitList(list, onCommitted)
    }

    /**
     * View types are layout resource ids, so onCreateViewHolder switches on the same R.layout
     * constants. Classes not listed here return 0, and onCreateViewHolder's else branch turns 0
     * into a NewsItemViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        // Read on every call instead of being cached, so a mode change only affects positions
        // whose type RecyclerView asks for again, for example after the list is refreshed.
        val type = BrowserModeActivity.loadMode()
        val item = getItem(position)
        // browser mode 2 uses the compact layouts
        return when (item) {
            is NewsModel.CommonNewsItem -> {
                // Traced cases: in mode 2 a non-detail item gets the compact layout and thus a
                // NewsItemHolder2. In any other mode a non-detail item with a cover gets
                // item_news_style_default. That id has no branch in onCreateViewHolder, so it
                // falls to the else branch and becomes a NewsItemViewHolder. Without a cover it
                // gets the compact layout again.
                if (type == 2) {
                    if (item.isDetailMode) {
                        R.layout.item_news_detail_style_compact
                    } else {
                        R.layout.item_news_style_compact
                    }
                } else {
                    // isDetailMode is checked before hasCover, so detail rows always use the
                    // detail layout whether or not they have an image.
                    if (item.isDetailMode) {
                        R.layout.item_news_detail_style
                    } else if (item.news.hasCover()) {
                        R.layout.item_news_style_default
                    } else {
                        R.layout.item_news_style_compact
                    }
                }
            }

            is NewsModel.HotCommentNewsItem -> R.layout.item_hot_comment_news
            is NewsModel.AdItem -> R.layout.item_ad_style_normal
            is NewsModel.ForyouTopHeaderItem -> R.layout.news_foryou_top
            is NewsModel.ForyouHeaderItem -> R.layout.news_header_foryou
            is NewsModel.ForyouHeaderItem2 -> R.layout.news_header_foryou_2
            is NewsModel.ForyouTrendsItem -> R.layout.news_foryou_trends
            is NewsModel.ForyouElectionBannerItem -> R.layout.item_election_banner
            is NewsModel.BottomItem -> R.layout.item_bottom_common
            is NewsModel.BottomMoreItem -> R.layout.item_bottom_more
            is NewsModel.FollowMediaItem -> R.layout.item_follow_medias_header

            is NewsModel.WeatherHeaderItem -> R.layout.news_header_weather
            is NewsModel.LocalHeaderItem -> R.layout.local_header
            is NewsModel.ExpandItem -> R.layout.item_local_expand
            is NewsModel.ForyouLocationItem -> R.layout.item_foryou_location
            is NewsModel.ForyouLocationIpDifferentItem -> R.layout.item_foryou_location_ip_different
            is NewsModel.LableItem -> R.layout.item_foryou_lable
            is NewsModel.HotSearchTermItem -> R.layout.item_news_hot_key_holder
            is NewsModel.ElectionScheduleItem -> R.layout.item_election_schedule
            is NewsModel.ForyouElectionScheduleItem -> R.layout.item_election_schedule_today
            is NewsModel.ShortsVideoItem -> R.layout.item_shorts_video
            is NewsModel.ElectionScheduleBottomItem -> R.layout.item_bottom_election_schedule
            is NewsModel.ElectionCandidateSummary -> R.layout.item_election_candidate_summary

            is NewsModel.ElectionCandidateH2hModel -> R.layout.item_election_candidate_h2h

            is NewsModel.ElectionVoteResultModel -> R.layout.layout_election_cartogram

            is NewsModel.ElectionSingleCandidateItem -> R.layout.item_election_candidate_detail
            is NewsModel.ElectionDiscussItem -> R.layout.item_election_discuss
            is NewsModel.NorPostItem -> {
                // Posts follow the same mode rule as plain news: compact layout and
                // NewsItemHolder2 in mode 2, PostCardViewHolder otherwise. Their binding switches
                // on the holder class, so both paths stay covered.
                if (type == 2) {
                    R.layout.item_news_style_compact
                } else {
                    R.layout.item_nor_post_default
                }
            }

            is NewsModel.LocalHintMoreCityItem -> R.layout.local_hint_more_city
            is NewsModel.EditorChoiceItem -> R.layout.item_editor_choice_news
            is NewsModel.MediaNewsItem -> R.layout.item_media_news
            is NewsModel.HistoryNewsItem -> R.layout.item_history_news
            is NewsModel.AdHistoryItem -> R.layout.item_ad_style_history
            is NewsModel.LocalTopHeaderItem -> R.layout.item_local_top_news

            is NewsModel.CommonSmallItem -> R.layout.item_news_stylel_normal
            is NewsModel.EditorChoiceNewsItem -> R.layout.item_feed_editor_choice
            else -> 0
        }
    }

    /**
     * Full bind. It switches on the item class and casts the holder to the class
     * onCreateViewHolder builds for that item's view type. If getItemViewType and
     * onCreateViewHolder drift apart, these casts throw ClassCastException. The payload overload
     * also lands here when it receives no payload.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = getItem(position)
        when (item) {
            is NewsModel.CommonNewsItem -> {
                // The holder class follows the layout chosen in getItemViewType.
                // NewsDetailCompactHolder and NewsItemHolder2 receive empty keyword strings. A
                // CommonNewsItem sitting in any holder class not listed is left unbound.
                when (holder) {
                    is NewsDetailHolder -> holder.bindNews(item.news)
                    is NewsDetailSmallHolder -> holder.bindNews(item.news)
                    is NewsDetailCompactHolder -> holder.bind(item.news, "", "")
                    is NewsItemViewHolder -> {
                        // For example, with keyword "rain" the row is bound with "rain" and the
                        // current keywordTag; with keyword "" the plain bindNews runs.
                        if (keyword.isNotEmpty())
                            holder.bindNews(item.news, keyword, keywordTag)
                        else holder.bindNews(item.news)
                    }
                    is NewsSmallViewHolder -> holder.bindNews(item.news)
                    is NewsItemHolder2 -> {
                        if (keyword.isNotEmpty())
                            holder.bindNews(item.news, keyword, keywordTag)
                        else holder.bind(item.news, "", "")
                    }
                }
            }

            is NewsModel.HotCommentNewsItem -> {
                // Hot comment rows always get a NewsItemHolder, built from the
                // item_hot_comment_news layout.
                holder as NewsItemHolder
                holder.bindNews(item.news)
            }

            is NewsModel.ForyouHeaderItem -> {
                holder as ForyouHeaderHolder
                holder.bind(isLoggedIn, item.list)
            }

            is NewsModel.ForyouTopHeaderItem -> {
                holder as ForyouTopHeaderHolder
                // The list is stored on the holder before any row is filled, so the holder already
                // has the current list by the time its rows are set up.
                val list = item.list
                holder.topNews = list
                // tell listeners that the top news block came back empty
                if (list.isEmpty()) {
                    val event = ForyouTopNewsEmpty()
                    EventBusHolder.bus.get()?.post(false, ForyouTopNewsEmpty::class.java.name, event)
                }
                holder.binding?.run {

                    this.item1.tag = true
                    this.item2.tag = true
                    this.item3.tag = true

                    // Only shortens the block: one entry hides rows 2 and 3, two entries hide row
                    // 3, and three or more hide nothing. Rows that do get an entry are set VISIBLE
                    // inside the loop, which restores rows a recycled holder had hidden for a
                    // shorter list.
                    if (list.size == 1) {
                        this.item2.visibility = View.GONE
                        this.item3.visibility = View.GONE
                    } else if (list.size == 2) {
                        this.item3.visibility = View.GONE
                    }
                    // Only indices 0 to 2 have rows; later entries are neither shown nor logged.
                    list.forEachIndexed { index, news ->
                        if (index < 3) {
                            // The show event fires on every bind, so rebinding the same row logs
                            // its entries again.
                            RecommendModuleActionEvent.onEvent("foryou", "top", "show", news)
                        }
                        when (index) {
                            0 -> {
                                this.item1.visibility = View.VISIBLE
                                this.tvTitle1.text = news.title
                                this.tvTitle1.setBackgroundResource(R.color.transparent)
                                this.tvMediaName1.text = news.mediaName
                                // The icon is hidden for entries without a cover, and the image
                                // load is only started when a cover exists, so a coverless entry
                                // never issues an image request.
                                this.ivIcon1.visibility =
                                    if (news.hasCover()) View.VISIBLE else View.GONE
                                if (news.hasCover()) {
                                    bindNewsImage(this.ivIcon1, null, news, null)
                                }
                                // The first row's listener takes an explicit index of 0; rows two
                                // and three use their own listener classes instead of an index.
                                this.item1.setOnClickListener(TopNewsClickListener(holder, news, 0))
                            }

                            1 -> {
                                this.item2.visibility = View.VISIBLE
                                this.tvTitle2.text = news.title
                                this.tvTitle2.setBackgroundResource(R.color.transparent)
                                this.tvMediaName2.text = news.mediaName
                                this.ivIcon2.visibility =
                                    if (news.hasCover()) View.VISIBLE else View.GONE
                                if (news.hasCover()) {
                                    bindNewsImage(this.ivIcon2, null, news, null)
                                }
                                this.item2.setOnClickListener(TopNewsSecondClickListener(holder, news))
                            }

                            2 -> {
                                this.item3.visibility = View.VISIBLE
                                this.tvTitle3.text = news.title
                                this.tvTitle3.setBackgroundResource(R.color.transparent)
                                this.tvMediaName3.text = news.mediaName
                                this.ivIcon3.visibility =
                                    if (news.hasCover()) View.VISIBLE else View.GONE
                                if (news.hasCover()) {
                                    bindNewsImage(this.ivIcon3, null, news, null)
                                }
                                this.item3.setOnClickListener(TopNewsThirdClickListener(holder, news))
                            }
                        }
                    }
                }
            }

            is NewsModel.ForyouHeaderItem2 -> {
                holder as ForyouHeaderHolder2
                // ForyouHeaderHolder2 receives only the list; the fragment it needs was supplied
                // when onCreateViewHolder built it.
                holder.bind(item.list)
            }

            is NewsModel.ForyouTrendsItem -> {
                holder as DailyTrendsViewHolder
                val list = item.list
                // The sub icon is refreshed before the rows so it reflects the current state even
                // if the list is empty.
                holder.updateSubIcon()
                // Rebuilt on every bind from the first three entries, skipping entries whose news
                // is null. For example, with news at entries 0 and 2 and none at 1, items holds
                // two news, so an index into items need not match a row index.
                holder.items.clear()
                holder.binding.run {
                    // Same shortening rule as the top news block: one entry hides rows 2 and 3,
                    // two entries hide row 3.
                    if (list.size == 1) {
                        item2.visibility = View.GONE
                        item3.visibility = View.GONE
                    } else if (list.size == 2) {
                        item3.visibility = View.GONE
                    }
                    list.forEachIndexed { index, dailyTrendingNewsInfo ->

                        var keyword = ""
                        if (index < 3) {
                            dailyTrendingNewsInfo.news?.let {
                                holder.items.add(it)
                            }
                        }
                        dailyTrendingNewsInfo.keywords?.let {
                            keyword = it
                        }
                        when (index) {
                            0 -> {
                                item1.visibility = View.VISIBLE
                                tvTitle1.text = keyword
                                tvHot1.text = dailyTrendingNewsInfo.formatHot()
                                // An entry without news shows the App_ViewHideNews string in
                                // colour c5. One with news shows its title in t1. The colour is
                                // set on every bind, so a recycled row never keeps the other
                                // colour.
                                tvDes1.setTextColor(ContextCompat.getColor(root.context, if (dailyTrendingNewsInfo.news == null) R.color.c5 else R.color.t1))
                                tvDes1.text = dailyTrendingNewsInfo.news?.title
                                    ?: tvDes1.context.getString(R.string.App_ViewHideNews)
                                item1.setOnClickListener(
                                    TrendClickListener(
                                        holder,
                                        dailyTrendingNewsInfo.news,
                                        dailyTrendingNewsInfo,
                                        0
                                    )
                                )
                            }
                            1 -> {
                                item2.visibility = View.VISIBLE
                                tvTitle2.text = keyword
                                tvHot2.text = dailyTrendingNewsInfo.formatHot()
                                tvDes2.setTextColor(ContextCompat.getColor(root.context, if (dailyTrendingNewsInfo.news == null) R.color.c5 else R.color.t1))
                                tvDes2.text = dailyTrendingNewsInfo.news?.title
                                    ?: tvDes2.context.getString(R.string.App_ViewHideNews)
                                item2.setOnClickListener(
                                    TrendClickListener(
                                        holder,
                                        dailyTrendingNewsInfo.news,
                                        dailyTrendingNewsInfo,
                                        0
                                    )
                                )
                            }
                            2 -> {
                                item3.visibility = View.VISIBLE
                                tvTitle3.text = keyword
                                tvHot3.text = dailyTrendingNewsInfo.formatHot()
                                tvDes3.setTextColor(ContextCompat.getColor(root.context, if (dailyTrendingNewsInfo.news == null) R.color.c5 else R.color.t1))
                                tvDes3.text = dailyTrendingNewsInfo.news?.title
                                    ?: tvDes3.context.getString(R.string.App_ViewHideNews)
                                item3.setOnClickListener(
                                    DailyTrendClickListener(
                                        holder,
                                        dailyTrendingNewsInfo.news,
                                        dailyTrendingNewsInfo
                                    )
                                )
                            }
                        }
                    }
                }
            }

            is NewsModel.ForyouElectionBannerItem -> {
                holder as ListItemHolder
                // Loads a bundled drawable, not a network image, and rounds its corners by 6 dp,
                // which ScreenUtil.dp converts to pixels for the transform.
                ImageLoader.with(holder.binding.ivVote)
                    .asDrawable()
                    .load(R.drawable.en_vote_big_banner)
                    .transform(RoundedCorners(ScreenUtil.dp(6.0f)))
                    .into(holder.binding.ivVote)

                // Debounced so rapid repeated taps on the banner do not trigger several clicks.
                holder.binding.cardVote.setOnDebouncedClickListener(ElectionBannerClick(holder, item))
            }

            is NewsModel.HintHeadItem -> {
                holder as? HintHeaderViewHolder
                try {
                    throw NullPointerException()
                } catch (e: Throwable) {
                    CrashReporter.reportThrottled("NewsHintHeaderViewHolder", e)
                }
            }

            is NewsModel.AdItem -> {
                // Order matters when a holder is reused. Any ad from the previous bind is
                // destroyed first, then the vip guide views are hidden and the layout is reset,
                // and only then may a new ad load. Without the destroy, the old ad would be lost
                // but not released when holder.ad is overwritten.
                holder as AdItemViewHolder
                // Snapshot of adEnabled; when false, no ad is requested and the row stays as
                // resetLayout left it.
                val enabled = adEnabled
                val positionId = item.positionId
                holder.ad?.destroy()
                holder.binding.vipGuideView.visibility = View.GONE
                holder.binding.lineVip.visibility = View.GONE
                holder.resetLayout()
                if (enabled) {
                    // showAd is called up front only when AdHelper reports the benefit as expired;
                    // otherwise the row stays in its reset state while the load runs.
                    if (AdHelper.isBenefitExpired()) {
                        holder.showAd()
                    }

                    // loadNativeNormal returns an ad handle or null. The handle is kept on the
                    // holder so the next bind can destroy it. A null result hides the ad at once,
                    // while a non-null load reports later through AdLoadListener with the same
                    // positionId.
                    holder.ad = AdHelper.loadNativeNormal(
                        holder.binding.layoutAd,
                        positionId,
                        AdLoadListener(holder, positionId)
                    )
                    if (holder.ad == null) {
                        holder.hideAd()
                    }
                }
            }

            is NewsModel.FollowMediaItem -> {
                holder as FollowMediaHolder
                holder.bind(item)
            }

            is NewsModel.WeatherHeaderItem -> {
                holder as WeatherHeaderViewHolder
                val info = item.weatherInfo
                val list = item.list
                // The flag lives on the holder, so Home_Position_Show is reported once per holder
                // instance, not once per bind. A newly created weather holder reports it again.
                if (!holder.expanded) {
                    UpEventHelper.reportSimpleEvent("Home_Position_Show")
                    holder.expanded = true
                }

                // takeIf turns a null or 0 resId into null, so neither case changes the icon; the
                // view keeps whatever icon it had before.
                info?.resId.takeIf { it != 0 }?.run {
                    holder.binding.weatherIcon.setImageResource(this)
                }
                holder.binding.unit.text = WeatherConst.getUnit()
                holder.binding.temp.text = info?.main?.tempDes
                holder.binding.root.setOnClickListener(ReloadAction(holder, 0))
                // The fifth day slot is shown only when there are at least five days, for example
                // four entries hide it. A null or empty list leaves its visibility as it was.
                if (list?.isNotEmpty() == true) {
                    if (list.size >= 5) {
                        holder.binding.itemViewWeather5.visibility = View.VISIBLE
                    } else {
                        holder.binding.itemViewWeather5.visibility = View.GONE
                    }
                }
                // Iterates over a copy made by toMutableList. Only indices 0 to 4 have slots, so a
                // sixth entry and any after it are ignored.
                list?.toMutableList()?.forEachIndexed { index, weatherInfo ->
                    val binding = holder.binding
                    // A day label is written only for a non-zero string resource; otherwise the
                    // slot keeps its previous text.
                    weatherInfo.showWeekDayResId.takeIf { it != 0 }?.run {
                        when (index) {
                            0 -> binding.weekday1.text = binding.root.context.getString(this)
                            1 -> binding.weekday2.text = binding.root.context.getString(this)
                            2 -> binding.weekday3.text = binding.root.context.getString(this)
                            3 -> binding.weekday4.text = binding.root.context.getString(this)
                            4 -> binding.weekday5.text = binding.root.context.getString(this)
                        }
                    }
                    val maxTempDes = weatherInfo.main?.maxTempDes
                    // The low value is prefixed with a slash so it reads after the high one. For
                    // example, max "28°" and min "19°" display as "28°" and "/19°".
                    val minTempDes = "/${weatherInfo.main?.minTempDes}"
                    when (index) {
                        0 -> {
                            binding.highTemp1.text = maxTempDes
                            binding.lowTemp1.text = minTempDes
                            weatherInfo.resId.takeIf { it != 0 }
                                ?.run { binding.weatherIcon1.setImageResource(this) }
                        }
                        1 -> {
                            binding.highTemp2.text = maxTempDes
                            binding.lowTemp2.text = minTempDes
                            weatherInfo.resId.takeIf { it != 0 }
                                ?.run { binding.weatherIcon2.setImageResource(this) }
                        }
                        2 -> {

                            binding.highTemp3.text = maxTempDes
                            binding.lowTemp3.text = minTempDes
                            weatherInfo.resId.takeIf { it != 0 }
                                ?.run { binding.weatherIcon3.setImageResource(this) }
                        }
                        3 -> {
                            binding.highTemp4.text = maxTempDes
                            binding.lowTemp4.text = minTempDes
                            weatherInfo.resId.takeIf { it != 0 }
                                ?.run { binding.weatherIcon4.setImageResource(this) }
                        }
                        4 -> {
                            binding.highTemp5.text = maxTempDes
                            binding.lowTemp5.text = minTempDes
                            weatherInfo.resId.takeIf { it != 0 }
                                ?.run { binding.weatherIcon5.setImageResource(this) }
                        }
                    }
                }
            }

            is NewsModel.LocalHeaderItem -> {
                holder as LocalNewsItemViewHolder
                val list = item.list
                // A null list skips the whole block, leaving the nested list as the previous bind
                // set it up.
                list?.let {
                    // Removed before it is added so that repeated binds of the same holder keep
                    // one decoration instead of stacking a new copy each time.
                    holder.binding.localServiceList.removeItemDecoration(holder.itemDecoration)
                    holder.binding.localServiceList.addItemDecoration(holder.itemDecoration)
                    // A fresh horizontal layout manager is created on every bind, built with the
                    // application instance as its context.
                    holder.binding.localServiceList.layoutManager =
                        LinearLayoutManager(NewsApplication.getInstance(), RecyclerView.HORIZONTAL, false)
                    holder.binding.localServiceList.adapter = holder.nestedAdapter
                    // The nested adapter's items are replaced in full and then refreshed with
                    // notifyDataSetChanged, since no diff is computed for the nested list.
                    holder.nestedAdapter.run {
                        items.clear()
                        items.addAll(list)
                        notifyDataSetChanged()
                    }
                }

            }

            is NewsModel.ExpandItem -> {
                holder as LocalExpandViewHolder
                // The full bind always shows the error state with the message "NextPage". The
                // payload overload picks the no-network, empty or "NextPage" message from its
                // payload string.
                holder.bindLoadState(LoadState.Error(Exception("NextPage")))
            }

            is NewsModel.BottomMoreItem -> {
                holder as BottomMoreViewHolder
                // The whole row opens a dialog through DialogClickListener, with 1 passed as its
                // second argument.
                holder.binding.root.setOnClickListener(
                    DialogClickListener(
                        holder,
                        1
                    )
                )
            }

            is NewsModel.ForyouLocationItem -> {
                holder as ForyouLocationHolder
                // Read from CityLocator at bind time, not from the item, so the row shows the
                // current city whenever it is rebound.
                val curCity = CityLocator.getCurrentCityName()
                holder.binding.tvCityName.text = curCity
                holder.binding.btnYes.setOnClickListener(
                    DialogActionListener(holder, item, 0)
                )
                holder.binding.btnNo.setOnClickListener(
                    ForyouLocationClick(
                        holder,
                        item,
                        0
                    )
                )
            }

            is NewsModel.ForyouLocationIpDifferentItem -> {
                holder as ForyouLocationIpHolder
                holder.item = item
                // Drops the first default city and shows at most five of the rest. For example, 7
                // defaults become 6, and subList(0, 5) shows the first 5. removeAt(0) requires at
                // least one default city. subList is a view backed by list, not a copy.
                val list = RegionHelper.getDefaultCities()
                list.removeAt(0)
                var cityList: List<City> = list
                if (list.size > 5) {
                    cityList = list.subList(0, 5)
                }
                // A new Flexbox layout manager and a new CityItemAdapter are created on every
                // bind, so the city chips always match the current cityList.
                holder.binding.citys.layoutManager = FlexboxLayoutManager(holder.binding.root.context)
                holder.binding.citys.adapter = holder.CityItemAdapter(cityList)

            }

            is NewsModel.LableItem -> {
                holder as LableItemHolder
                holder.binding.tags.layoutManager = FlexboxLayoutManager(holder.binding.root.context)
                // Copies the item's tags into a new list so that TagListAdapter does not hold the
                // item's own list. A new adapter with the holder's listener is built on every
                // bind.
                val list = mutableListOf<FeedTag>()
                list.addAll(item.list)
                holder.binding.tags.adapter = TagListAdapter(list, holder.listener)
            }

            is NewsModel.HotSearchTermItem -> {
                holder as HotSearchState
                holder.bind(item)
            }

            is NewsModel.ElectionScheduleItem -> {
                holder as ElectionScheduleHeaderViewHolder
                // The item is stored on the holder before the views are filled.
                holder.scheduleItem = item
                val schedule = item.scheduleInfo
                // Card clicks are disabled when isFromDetail is set; the debounced listener is
                // still attached below.
                holder.binding.card.isEnabled = !item.isFromDetail
                holder.binding.scheduleName.text = schedule.title
                // TextUtils.isEmpty treats null and "" alike, so both hide the description.
                if (TextUtils.isEmpty(schedule.desc)) {
                    holder.binding.desc.visibility = View.GONE
                } else {
                    holder.binding.desc.visibility = View.VISIBLE
                    holder.binding.desc.text = schedule.desc
                }
                // startTime is scaled by 1000 before the month lookup. The 1000L literal makes the
                // product a Long, so an Int such as 1_700_000_000 becomes 1_700_000_000_000
                // without overflow.
                holder.binding.month.text =
                    holder.binding.root.context.getString(DateHelper.getMonthRes(schedule.startTime * 1000L))
                holder.binding.day.text = schedule.getScheduleDay()
                // isProcess and isFuture are checked independently. When neither holds, the status
                // view keeps the visibility set by its layout or by a previous bind.
                if (schedule.isProcess()) {
                    holder.binding.status.visibility = View.VISIBLE
                    holder.binding.btnAlarm.visibility = View.GONE
                    holder.binding.status.text = holder.binding.root.context.getString(R.string.App_InProgress)
                    holder.binding.status.setTextColor(holder.binding.root.context.getColor(R.color.c5))
                }
                if (schedule.isFuture()) {
                    holder.binding.status.visibility = View.GONE
                    holder.binding.btnAlarm.visibility = View.VISIBLE
                    if (schedule.isSubscription) {
                        holder.binding.btnAlarm.setIconResource(R.drawable.authority_notify2)
                        holder.binding.btnAlarm.setIconTintResource(R.color.c5)
                    } else {
                        holder.binding.btnAlarm.setIconResource(R.drawable.authority_notify)
                        holder.binding.btnAlarm.setIconTintResource(R.color.i1)
                    }
                }
                holder.binding.card.setOnDebouncedClickListener(
                    ElectionScheduleCardClickListener(holder, schedule, item)
                )
                holder.binding.btnAlarm.isGone = true
            }

            is NewsModel.ForyouElectionScheduleItem -> {
                holder as ForyouElectionViewHolder
                holder.bind(item)
            }

            is NewsModel.ShortsVideoItem -> {
                holder as ShortsVideoViewHolder
                // Blocked news are filtered out at bind time, so a user blocked after the item was
                // built disappears on the next bind. A null list gives an empty list.
                val list = item.list?.filter { !BlockUserHelper.isNewsBlocked(it) }
                holder.binding.titleView.text = holder.context.getString(R.string.App_News_Interested)
                val rv = holder.binding.videoList
                // A new FeedAdapter is built on every bind from the holder's own context,
                // callbacks and page name, then filled and attached to the video list.
                val adapter = FeedAdapter(holder.context, holder.onFail, holder.onClick, holder.fromPage)
                adapter.setNews(list ?: emptyList())
                rv.adapter = adapter
            }

            is NewsModel.ElectionCandidateSummary -> {
                holder as ElectionCandidateGroupHolder
                // The candidate group holder receives only the candidates list; its click callback
                // was supplied when it was created.
                holder.bindCandidates(item.candidates)
            }

            is NewsModel.ElectionCandidateH2hModel -> {
                holder as ElectionCandidateH2hHolder
                // The head-to-head holder was created with false as its third constructor argument
                // and is bound with the item's title and candidates.
                holder.bind(item.title, item.candidates)
            }

            is NewsModel.ElectionVoteResultModel -> {
                holder as ElectionOptionViewHolder
                val info = item.info
                // The info object is handed unchanged to the cartogram view, which does its own
                // drawing.
                holder.binding.viewElectionCartogram.setData(info)
            }

            is NewsModel.ElectionSingleCandidateItem -> {
                holder as CandidateDetailHolder
                // The single-candidate holder receives both the candidate and its detail in one
                // call.
                holder.bind(item.candidate, item.detail)
            }

            is NewsModel.ElectionDiscussItem -> {
                holder as ElectionPostViewHolder
                // source is set before bind so the holder has the adapter's from value while it
                // binds the news.
                holder.source = from
                holder.bind(item.news)
            }

            is NewsModel.NorPostItem -> {
                // Posts are bound by holder class. Only PostCardViewHolder receives the adapter
                // position, passed with true as its third argument.
                when (holder) {
                    is PostCardViewHolder -> holder.bindNews(position, item.news, true)
                    is NewsSmallViewHolder -> holder.bindNews(item.news)
                    is NewsItemHolder2 -> holder.bind(item.news, "", "")
                }
            }

            is NewsModel.LocalHintMoreCityItem -> {
                holder as LocalBindingViewHolder
                // The manage-cities action is debounced, so rapid repeated taps trigger it only
                // once.
                holder.binding.actionManageCity.setOnDebouncedClickListener(ManageCitiesClickAction(holder))
            }

            is NewsModel.EditorChoiceItem -> {
                holder as EditorChoiceViewHolder
                holder.bind(item)
            }

            is NewsModel.MediaNewsItem -> {
                holder as MediaNewsViewHolder
                holder.bind(item)
            }

            is NewsModel.HistoryNewsItem -> {
                holder as HistoryNewsViewHolder
                // The second argument is true only for the row at adapter position 0.
                holder.bindItem(item, position == 0)
            }

            is NewsModel.AdHistoryItem -> {
                holder as HistoryAdViewHolder
                // Snapshot of adEnabled taken at bind time and passed with the position id;
                // HistoryAdViewHolder decides what to show.
                val localAdEnabled = adEnabled
                val positionId = item.positionId
                holder.bindAd(localAdEnabled, positionId)
            }

            is NewsModel.LocalTopHeaderItem -> {
                holder as LocalTopNewsHolder
                holder.bind(item.list)
            }

            is NewsModel.CommonSmallItem -> {
                holder as NewsStylelNormalHolder
                holder.bind(item.news)
            }

            is NewsModel.EditorChoiceNewsItem -> {
                holder as EditorChoiceNewsHolder
                holder.bind(item.news)
            }

            else -> Unit
        }
    }

    /**
     * The viewType is the layout id chosen by getItemViewType. Each branch inflates with
     * attachToParent false, because RecyclerView attaches the item view itself. Ids with no
     * branch, including item_news_style_default and 0, fall through to NewsItemViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_ad_style_normal -> {
                val binding = AdStyleNormalBinding.inflate(LayoutInflater.from(context), parent, false)
                val holder = AdItemViewHolder(binding)
                // The destroyCallback is registered once per created ad holder, so the host can
                // destroy ads through runPendingCallbacks even for holders that are never
                // recycled.
                pendingCallbacks.add(holder.destroyCallback)
                holder
            }

            R.layout.item_news_style_compact -> {
                NewsItemHolder2(
                    context,
                    NewsStyleCompactBinding.inflate(LayoutInflater.from(context), parent, false),
                    onClickLister,
                    onFailLoadImage
                )
            }

            R.layout.item_news_style_small -> {
                NewsSmallViewHolder(
                    context,
                    NewsStyleSmallBinding.inflate(LayoutInflater.from(context), parent, false),
                    onClickLister,
                    onFailLoadImage
                )
            }

            R.layout.item_hot_comment_news -> {
                NewsItemHolder(
                    context,
                    HotCommentNewsBinding.inflate(LayoutInflater.from(context), parent, false),
                    onClickLister,
                    onFailLoadImage
                )
            }

            R.layout.news_foryou_top -> {
                ForyouTopHeaderHolder(
                    ForyouTopNewsBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    onClickLister,
                    onFailLoadImage
                )
            }

            R.layout.news_header_foryou -> {
                ForyouHeaderHolder(
                    ForYouHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    onClickLister,
                    onFailLoadImage
                )
            }

            R.layout.news_header_foryou_2 -> {
                // fragment!! throws NullPointerException when the adapter was built without a
                // fragment, so any list containing ForyouHeaderItem2 needs one.
                ForyouHeaderHolder2(
                    fragment!!,
                    HorizontalPagerBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    onClickLister
                )
            }

            R.layout.news_foryou_trends -> {
                ForyouTrendsViewHolderFactory@ run {
                    // Same requirement: a ForyouTrendsItem row needs the adapter's fragment, or
                    // fragment!! throws.
                    DailyTrendsViewHolder(
                        fragment!!,
                        ForyouTrendsBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        ),
                        onClickLister
                    )
                }
            }

            R.layout.item_election_banner -> {
                ListItemHolder(
                    context,
                    RelativeCardBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    onClickLister
                )
            }

            R.layout.news_header_weather -> {
                WeatherHeaderViewHolder(
                    WeatherHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    onClickLister
                )
            }

            R.layout.item_bottom_common -> {
                BottomViewHolder(
                    BottomCommonItemBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    ),
                    onClickLister
                )
            }

            R.layout.item_bottom_more -> {
                BottomMoreViewHolder(
                    BottomMoreBinding.inflate(LayoutInflater.from(context), parent, false),
                    onClickLister
                )
            }

            R.layout.item_bottom_election_schedule -> {
                PlaceholderViewHolder(
                    PlaceholderBinding.inflate(LayoutInflater.from(context), parent, false)
                )
            }

            R.layout.item_follow_medias_header -> {
                FollowMediaHolder(
                    FollowMediasHeaderBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ),
                    onClickLister
                )
            }

            R.layout.local_header -> {
                LocalNewsItemViewHolder(
                    HorizontalListBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    onClickLister
                )
            }

            R.layout.item_local_expand -> {
                // LocalExpandViewHolder is given the parent and does its own inflation.
                LocalExpandViewHolder(parent, onClickLister)
            }

            R.layout.item_foryou_location -> {
                ForyouLocationHolder(
                    ForyouLocationBinding.inflate(LayoutInflater.from(context), parent, false),
                    onClickLister
                )
            }

            R.layout.item_foryou_location_ip_different -> {
                ForyouLocationIpHolder(
                    ForyouLocationIpDifferentBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    ), onClickLister
                )
            }

            R.layout.item_foryou_lable -> {
                LableItemHolder(
                    LinearListBinding.inflate(LayoutInflater.from(context), parent, false),
                    onClickLister
                )
            }

            R.layout.item_news_hot_key_holder -> {
                HotSearchState(
                    TagsHolderBinding.inflate(LayoutInflater.from(context), parent, false),
                    onClickLister
                )
            }

            R.layout.item_election_schedule -> {
                ElectionScheduleHeaderViewHolder(
                    ElectionScheduleHeaderBinding.inflate(LayoutInflater.from(context), parent, false)
                )
            }

            R.layout.item_election_schedule_today -> {
                ForyouElectionViewHolder(
                    ForyouElectionBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }

            R.layout.item_shorts_video -> {
                ShortsVideoViewHolder(
                    context,
                    ShortsVideoBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    ),
                    onFailLoadImage,
                    onClickLister,
                    from
                )
            }

            R.layout.item_election_candidate_summary -> {
                ElectionCandidateGroupHolder(
                    ElectionCandidateGroupBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    ),
                    onClickLister
                )
            }

            R.layout.item_election_candidate_h2h -> {
                ElectionCandidateH2hHolder(
                    ElectionCandidateBinding.inflate(LayoutInflater.from(context), parent, false),
                    onClickLister,
                    false
                )
            }

            R.layout.layout_election_cartogram -> {
                ElectionOptionViewHolder(
                    ElectionCartogramBinding.inflate(LayoutInflater.from(context), parent, false),
                    onClickLister
                )
            }

            R.layout.item_election_candidate_detail -> {
                CandidateDetailHolder(
                    ElectionCandidateDetailBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    ),
                    onClickLister
                )
            }

            R.layout.item_election_discuss -> {
                ElectionPostViewHolder(
                    ElectionPostBinding.inflate(LayoutInflater.from(context), parent, false),
                    onClickLister,
                    true
                )
            }

            R.layout.item_nor_post_default -> {
                PostCardViewHolder(
                    context,
                    NewsCardBinding.inflate(LayoutInflater.from(context), parent, false),
                    onClickLister,
                    onFailLoadImage,
                    true
                )
            }

            R.layout.local_hint_more_city -> {
                LocalBindingViewHolder(
                    SimpleTextBinding2.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }

            R.layout.item_history_news -> {
                HistoryNewsViewHolder(
                    ExpandableNewsBinding.inflate(LayoutInflater.from(context), parent, false),
                    onClickLister,
                    onFailLoadImage
                )

            }

            R.layout.item_media_news -> {
                MediaNewsViewHolder(
                    HotCommentBinding.inflate(LayoutInflater.from(context), parent, false),
                    onClickLister,
                    onFailLoadImage
                )

            }

            R.layout.item_editor_choice_news -> {
                EditorChoiceViewHolder(
                    ItemEditorChoiceNewsBinding.inflate(LayoutInflater.from(context), parent, false),
                    onClickLister,
                    onFailLoadImage
                )
            }

            R.layout.item_feed_editor_choice -> {
                EditorChoiceNewsHolder(
                    EditorChoiceNewsBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    false,
                    onClickLister,
                    onFailLoadImage
                )
            }
            R.layout.item_local_top_news -> {
                LocalTopNewsHolder(
                    LocalTopNewsBinding.inflate(LayoutInflater.from(context), parent, false),
                    onClickLister,
                    onFailLoadImage
                )
            }

            R.layout.item_ad_style_history -> {
                HistoryAdViewHolder(
                    ItemAdStyleHistoryBinding.inflate(LayoutInflater.from(context), parent, false)
                )
            }

            R.layout.item_news_stylel_normal -> {
                NewsStylelNormalHolder(
                    context,
                    ItemNewsBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    onClickLister,
                    onFailLoadImage
                )
            }
            R.layout.item_news_detail_style -> {

                NewsDetailHolder(
                    context,
                    NewsDetailStyleBinding.inflate(LayoutInflater.from(context), parent, false),
                    onClickLister,
                    onFailLoadImage
                )
            }
            R.layout.item_news_detail_style_compact -> {
                NewsDetailCompactHolder(
                    context,
                    NewsDetailCompactBinding.inflate(LayoutInflater.from(context), parent, false),
                    onClickLister,
                    onFailLoadImage
                )
            }
            R.layout.item_news_detail_style_small -> {
                NewsDetailSmallHolder(
                    context,
                    NewsDetailSmallBinding.inflate(LayoutInflater.from(context), parent, false),
                    onClickLister,
                    onFailLoadImage
                )
            }
            else -> {
                // Catch-all branch. It serves item_news_style_default, view type 0 and any other
                // id without a branch, so all of them get the base news layout.
                NewsItemViewHolder(
                    context,
                    NewsBaseBinding.inflate(LayoutInflater.from(context), parent, false),
                    onClickLister,
                    onFailLoadImage
                )
            }
        }

    }


    /**
     * Releases per-row resources as a holder leaves the screen; super runs first. Holder classes
     * not listed keep their content until their next bind overwrites it.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is NewsItemViewHolder -> {
                holder.clearImages()
            }
            is NewsSmallViewHolder -> {
                holder.clearImages()
            }
            is NewsItemHolder -> {
                // Clears all five image slots and titles of a hot comment holder. An exception is
                // printed, not rethrown, so recycling continues, but any slots after the one that
                // failed are left uncleared.
                try {
                    ImageLoader.with(holder.binding.imageA).clear(holder.binding.imageA)
                    holder.binding.titleA.text = ""
                    ImageLoader.with(holder.binding.imageB).clear(holder.binding.imageB)
                    holder.binding.titleB.text = ""
                    ImageLoader.with(holder.binding.imageC).clear(holder.binding.imageC)
                    holder.binding.titleC.text = ""
                    ImageLoader.with(holder.binding.imageD).clear(holder.binding.imageD)
                    holder.binding.titleD.text = ""
                    ImageLoader.with(holder.binding.imageE).clear(holder.binding.imageE)
                    holder.binding.titleE.text = ""
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            is MediaNewsViewHolder -> {
                try {
                    // Clears the images through the application-scoped loader, not through the
                    // views' own context.
                    ImageLoader.with(NewsApplication.getInstance())
                        .clear(holder.binding.newsImage)
                    ImageLoader.with(NewsApplication.getInstance())
                        .clear(holder.binding.newsImageTop)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            is HistoryNewsViewHolder -> {
                try {
                    ImageLoader.with(NewsApplication.getInstance())
                        .clear(holder.binding.newsImage)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            is AdItemViewHolder -> {
                // The same callback also sits in pendingCallbacks, so it can run again later when
                // the host calls runPendingCallbacks.
                holder.destroyCallback.invoke()
            }

            is HistoryAdViewHolder -> {
                holder.destroyCallback.invoke()
            }

            is LocalTopNewsHolder -> {
                try {
                    // Clears the big image and both small top-news images; a failure is only
                    // printed.
                    ImageLoader.with(holder.binding.bigNewsView.topNewsImage)
                        .clear(holder.binding.bigNewsView.topNewsImage)
                    ImageLoader.with(holder.binding.firstSmallNewsView.topNewsImage)
                        .clear(holder.binding.firstSmallNewsView.topNewsImage)
                    ImageLoader.with(holder.binding.secondSmallNewsView.topNewsImage)
                        .clear(holder.binding.secondSmallNewsView.topNewsImage)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }

    /**
     * Partial rebind. RecyclerView passes payloads given with a change notification or produced by
     * the diff. A non-empty list updates only the parts listed below, and for item kinds not
     * handled there the row stays unchanged. An empty list runs the full bind.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty()) {
            val item = getItem(position)
            when (item) {
                is NewsModel.HotSearchTermItem -> {
                    holder as HotSearchState
                    holder.bind(item)
                }

                is NewsModel.CommonNewsItem -> {
                    // Rows with a list holder refresh just their footer. Detail holders rebind the
                    // whole news, and NewsDetailCompactHolder uses bindNews here instead of the
                    // keyword bind used in the full pass.
                    when (holder) {
                        is NewsDetailHolder -> holder.bindNews(item.news)
                        is NewsDetailSmallHolder -> holder.bindNews(item.news)
                        is NewsDetailCompactHolder -> holder.bindNews(item.news)
                        is NewsItemViewHolder -> holder.bindFooter(item.news)
                        is NewsSmallViewHolder -> holder.bindFooter(item.news)
                        is NewsItemHolder2 -> holder.bindFooter(item.news)
                    }
                }

                is NewsModel.HotCommentNewsItem -> {
                    holder as NewsItemHolder
                    holder.bindNews(item.news)
                }

                is NewsModel.ExpandItem -> {
                    // Only the first payload is read, and a non-String payload is ignored. For
                    // example, "local_expand_empty" shows the error state with message "empty",
                    // and any other string shows "NextPage".
                    payloads[0].let {
                        if (it is String) {
                            holder as LocalExpandViewHolder
                            when (it) {
                                "local_expand_no_network" -> {
                                    // The no-network message is a localised string resolved from
                                    // the adapter's context at bind time.
                                    holder.bindLoadState(LoadState.Error(Exception(context.getString(R.string.App_No_NetWork))))
                                }

                                "local_expand_empty" -> {
                                    holder.bindLoadState(LoadState.Error(Exception("empty")))
                                }

                                else -> {
                                    holder.bindLoadState(LoadState.Error(Exception("NextPage")))
                                }
                            }
                        }
                    }
                }

                is NewsModel.ElectionDiscussItem -> {
                    // Election discussion rows ignore the payload contents and always get a full
                    // rebind.
                    onBindViewHolder(holder, position)
                }

                is NewsModel.NorPostItem -> {
                    when (holder) {
                        is PostCardViewHolder -> holder.bindStatus(item.news)
                        is NewsSmallViewHolder -> holder.bindFooter(item.news)
                        is NewsItemHolder2 -> holder.bindFooter(item.news)
                    }
                }

                is NewsModel.MediaNewsItem -> {
                    holder as MediaNewsViewHolder
                    // Media rows refresh only their status from the current news, leaving images
                    // and text as bound.
                    holder.bindStatus(item.news)
                }

                is NewsModel.HistoryNewsItem -> {
                    holder as HistoryNewsViewHolder
                    // History rows refresh only their type icon.
                    holder.bindTypeIcon(item.news)
                }

                else -> Unit
            }
        } else {
            // With no payload this delegates to the full bind, so both overloads produce the same
            // row for a plain change notification.
            onBindViewHolder(holder, position)
        }
    }

    /** Whether the feed was on screen when last checked; the host clears it when paused. */
    var wasVisible = false

    /** Set by the host: true while resumed (rows may run held-back callbacks), false while paused. */
    var runPendingCallbacks = true

    /** Whether the next load may insert ads into the list; the retry action turns it off. */
    var needInsertAd = true
}
