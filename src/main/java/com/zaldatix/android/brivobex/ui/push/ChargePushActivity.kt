/*
 * Shows a full-screen pager of news cards for push type "103", driven by a push configuration.
 * Loading runs on an IO coroutine: it reads the config, may add one crime-report card, then looks
 * up news by ids stored in MMKV. UI setup then switches to the main thread. newsList is shared
 * state: the loader fills it, and the pager adapter, page callback, arrow buttons and background
 * tap all read it. Every exit goes through closeActivity, which cancels notification 10015 and
 * finishes; taps on content go through the companion helpers, which start MainActivity and then
 * close.
 */
package com.zaldatix.android.brivobex.ui.push

import app.net.errors.UserSession
import android.content.Intent
import android.content.res.ColorStateList
import android.text.TextUtils
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.ui.push.BasePushActivity
import app.binding.BannerPagerBinding
import app.cards.CrimeReportFragment
import app.cards.NewsCardFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.push.task.PushNotifyTask
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.model.PushConfig
import com.zaldatix.android.brivobex.ui.MainActivity
import app.push.notify.buildPushIntent
import app.push.notify.buildPushIntentByType
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import com.tencent.mmkv.MMKV
import app.holders.SearchHistoryRepository
import json.GsonProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.repository.offline.NewsRepository
import app.push.notify.EventTracker
import transformer.ZoomOutPageTransformer
import app.util.DateHelper
import app.util.NewsCoroutines
import app.util.UpEventHelper
import app.util.setOnDebouncedClickListener
import java.util.ArrayList

class ChargePushActivity : BasePushActivity() {

    // 当前的推送配置信息
    private var pushConfig: PushConfig? = null

    // 推送新闻列表
    private val newsList = ArrayList<NewsModel>()
    private var pagerAdapter: PushPagerAdapter? = null
    /**
     * Index of the selected page, written by PageChangeCallback and read by the arrow buttons to
     * keep navigation within 0..newsList.size-1.
     */
    private var currentPage = 0

    /**
     * 初始化
     */
    override fun runAfterSetup(onFinished: () -> Unit) {
        // Loading runs off the main thread; views are touched only inside the later
        // withContext(Dispatchers.Main) block.
        lifecycleScope.launch(Dispatchers.IO + NewsCoroutines) {
            // 加载推送配置表
            val pushConfig = PushNotifyTask.instance.loadPushConfig("103", 1)
            // A missing config means there is nothing to show, so the screen closes before any
            // news is loaded.
            if (pushConfig == null) {
                closeActivity()
                return@launch
            }
            this@ChargePushActivity.pushConfig = pushConfig
            // Clearing lets a repeated run rebuild the list rather than append duplicates.
            newsList.clear()

            // 加载犯罪新闻
            val crimeReportPushShowDate = try{MMKV.defaultMMKV().decodeString("KEY_CRIME_REPORT_PUSH_SHOW_DATE") ?: ""  }catch (e: Exception){e.toString(); ""}
            // The crime report is skipped when the stored show date equals today's formatted date.
            // A missing key or a read error gives "", which never matches, so the report is
            // fetched.
            if (crimeReportPushShowDate != DateHelper.formatDmyDash(System.currentTimeMillis())) {
                SearchHistoryRepository.getInstance().fetchCrimeReport()?.let {
                    it.toString()
                    // Only reports with count1 > 0 get a card, and when present it is always the
                    // first item.
                    if (it.count1 > 0) {
                        newsList.add(NewsModel.CrimeReportItem(it))
                    }
                }
            }

            // 加载各种新闻详情
            val newsIds = ArrayList<Long>()
            // Declared outside the try so the catch can log the last raw value read.
            var tempValue = ""
            try {
                // Ids are stored as an array: the count sits under the index key and the items
                // under charge_news_list0..N-1. For a count of 3, the keys read are
                // charge_news_list0, charge_news_list1 and charge_news_list2; empty entries are
                // skipped.
                val size = try{MMKV.defaultMMKV().decodeInt("charge_news_list_array_index") }catch (e: Exception){e.toString(); 0}
                tempValue = ""
                for (index in 0 until size) {
                    val key = "charge_news_list${index}"
                    tempValue = try{MMKV.defaultMMKV().decodeString(key) ?: "" }catch (e: Exception){e.toString(); ""}
                    if (!TextUtils.isEmpty(tempValue)) {
                        // Each entry is parsed from JSON as a Long. A malformed entry throws into
                        // the catch, but ids already added to newsIds are kept.
                        val results = GsonProvider.getGson().fromJson<Long>(tempValue, object : TypeToken<Long>() {}.type)
                        newsIds.add(results)
                    }
                }
            } catch (t: Throwable) {
                // Reports the user and the failing raw value to Crashlytics. It then deletes every
                // stored entry plus the count key, so later runs start from an empty list. The
                // inner try keeps cleanup errors from escaping.
                try {
                    FirebaseCrashlytics.getInstance().setCustomKey("User", UserSession.getCurrentUser()?.toString() ?: "")
                    FirebaseCrashlytics.getInstance().setCustomKey("Data", "MMKV getArray key charge_news_list, tempValue $tempValue, class ${Long::class}")
                    FirebaseCrashlytics.getInstance().recordException(t)
                    // 如果取值过程中遇到错误，把整个Key列表清空
                    MMKV.defaultMMKV().apply{
                        // The count is re-read here, and the keys from 0 up to count-1 are
                        // removed.
                        repeat(try{MMKV.defaultMMKV().decodeInt("charge_news_list_array_index") }catch (e: Exception){e.toString(); 0}) {removeValueForKey("charge_news_list$it")
                        }
                        removeValueForKey("charge_news_list_array_index")
                    }
                } catch (e: Exception) {
                    e.toString()
                }
            }
            newsIds.size
            // Ids that the repository cannot resolve are dropped; the stored order is kept.
            for (newsId in newsIds) {
                val news = NewsRepository.instance.getNewsById(newsId)
                if (news != null) {
                    newsList.add(NewsModel.CommonNewsItem(news))
                }
            }

            // 如果没有新闻，那就关闭
            if (newsList.isEmpty()) {
                // Execution does not stop here; the main-thread block below checks for an empty
                // list again and returns.
                closeActivity()
            }

            // 关闭渠道的两个配置
            unlockCloseMode = pushConfig.closePopWindowByUnlock
            // closePopWindow 0 leaves the background untappable. With 1, a background tap closes
            // the screen, tracked as "Blank". With 2, it opens the first item as a crime report or
            // a news item. Any other value installs a listener that does nothing.
            if (pushConfig.closePopWindow != 0) {
                val closeMode = pushConfig.closePopWindow
                viewBinding.root.setOnDebouncedClickListener {
                    if (closeMode == 1) {
                        trackCloseClick("Blank")
                        closeActivity()
                    }
                    if (closeMode == 2) {
                        val model = newsList.first()
                        if (model is NewsModel.CrimeReportItem) {
                            openCrimeReport(this@ChargePushActivity)
                        } else if (model is NewsModel.CommonNewsItem) {
                            openNews(this@ChargePushActivity, model.news)
                        }
                    }
                }
            }

            // 初始化可能更新UI的control
            withContext(Dispatchers.Main) {
                newsList.size

                if (newsList.isEmpty()) {
                    closeActivity()
                    return@withContext
                }

                pagerAdapter = PushPagerAdapter(this@ChargePushActivity)
                // The callback is registered before the adapter is set.
                viewBinding.pager.registerOnPageChangeCallback(PageChangeCallback(this@ChargePushActivity))
                viewBinding.pager.setPageTransformer(ZoomOutPageTransformer)
                viewBinding.pager.adapter = pagerAdapter
                // Keeping every page alive means pages are not recreated while swiping. ViewPager2
                // rejects a limit below 1, and the empty check above ensures size is at least 1.
                viewBinding.pager.offscreenPageLimit = newsList.size
                pagerAdapter?.notifyDataSetChanged()
                // The indicator is attached after the adapter is set, so it reads the current page
                // count.
                viewBinding.dotsIndicator.attachTo(viewBinding.pager)

                viewBinding.ivLeft.setOnDebouncedClickListener {
                    // On the first page the left arrow does nothing; on the last page the right
                    // arrow does nothing.
                    if (currentPage > 0) {
                        viewBinding.pager.setCurrentItem(currentPage - 1)
                    }
                }
                viewBinding.ivRight.setOnDebouncedClickListener {
                    if (currentPage < newsList.size - 1) {
                        viewBinding.pager.setCurrentItem(currentPage + 1)
                    }
                }
                viewBinding.ivClose.setOnDebouncedClickListener {
                    trackCloseClick("Close")
                    closeActivity()
                }

                // The show event is reported only once the pager has been built.
                UpEventHelper.reportSimpleEvent("Sum_ChargingNews_ActivityShow")
            }
        }
    }

    override fun handleIntent(intent: Intent?) {
        // The intent's contents are ignored. The fixed source is passed to close tracking and to
        // the intents built in the companion helpers.
        source = "Charging_News"
    }

    private fun closeActivity() {
        // This is the same notification id that openNews and openCrimeReport cancel.
        EventTracker.cancelNotification(10015)
        finish()
    }

    /**
     * Two events are sent: one with only the location, and one that also includes the source.
     */
    private fun trackCloseClick(location: String) {
        UpEventHelper.reportEventWithValue("ChargingNews_AC_Close_Click", "location", location)
        UpEventHelper.reportEventVarargs("FullScreen_AC_Close_Click", "location", location, "From", source)
    }

    /**
     * 按返回键
     */
    override fun onBackPressed() {
        // Back closes only when maskReturnKey is 0. For any other value, or when no config has
        // loaded yet, back is swallowed because super is not called.
        val templateType = pushConfig?.maskReturnKey
        if (templateType == 0) {
            closeActivity()
            trackCloseClick("Black")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The close time is written on every destroy, including when the screen closed for lack of
        // news.
        val time = System.currentTimeMillis()
        try{MMKV.defaultMMKV().encode("KEY_LAST_CHARGE_NOTICE_CLOSE_TIME", time)}catch (e: Exception){e.toString()}
    }

    /**
     * The adapter reads the activity's newsList directly, so its item count and pages follow that
     * list.
     */
    private class PushPagerAdapter(private val activity: ChargePushActivity) : FragmentStateAdapter(activity.supportFragmentManager, activity.lifecycle) {

        override fun getItemCount(): Int {
            return activity.newsList.size
        }

        /**
         * The fragment type follows the model type, and any other model falls back to a news card
         * with null news. All cards share the activity's clickListener.
         */
        override fun createFragment(position: Int): Fragment {
            val model = activity.newsList[position]
            if (model is NewsModel.CrimeReportItem) {
                return CrimeReportFragment().apply {
                    this.report = model.data
                    this.onReportClick = this@PushPagerAdapter.activity.clickListener
                }
            }
            if (model is NewsModel.CommonNewsItem) {
                return NewsCardFragment().apply {
                    this.news = model.news
                    this.onNewsClick = this@PushPagerAdapter.activity.clickListener
                }
            }
            return NewsCardFragment().apply {
                this.news = null
                this.onNewsClick = this@PushPagerAdapter.activity.clickListener
            }
        }
    }

    /**
     * A News item opens that news; any other item is treated as the crime report.
     */
    private val clickListener: (item: Any)->Unit = { item ->
        if (item is News) {
            openNews(this, item)
        } else {
            openCrimeReport(this)
        }
    }

    private class PageChangeCallback(private val activity: ChargePushActivity) : ViewPager2.OnPageChangeCallback() {

        /**
         * The first page dims the left arrow and the last page dims the right one; middle pages
         * keep both white. With a single page, position 0 takes the first branch, so the right
         * arrow stays white.
         */
        override fun onPageSelected(position: Int) {
            activity.currentPage = position

            val viewBinding = activity.viewBinding
            if (viewBinding != null) {
                if (activity.currentPage == 0) {
                    viewBinding.ivLeft.imageTintList = activity.getColorTint(R.color.white_30)
                    viewBinding.ivRight.imageTintList = activity.getColorTint(R.color.white)
                } else if (activity.currentPage == activity.newsList.size -1 ) {
                    viewBinding.ivLeft.imageTintList = activity.getColorTint(R.color.white)
                    viewBinding.ivRight.imageTintList = activity.getColorTint(R.color.white_30)
                } else {
                    viewBinding.ivLeft.imageTintList = activity.getColorTint(R.color.white)
                    viewBinding.ivRight.imageTintList = activity.getColorTint(R.color.white)
                }
            }
        }
    }

    /**
     * The binding is inflated on first access. Required children are looked up in order, and
     * missingId always holds the id being checked, so a failure names the missing view. The root
     * is cast to LinearLayout.
     */
    private val viewBinding: BannerPagerBinding by lazy {
        val localInflater = layoutInflater
        val inflate = localInflater.inflate(R.layout.activity_charge_push, null, false)
        // 依次查找必需的子视图，缺少时按其资源名报错
        var missingId = R.id.dots_indicator
        val dotsIndicator = ViewBindings.findChildViewById<DotsIndicator>(inflate, missingId)
        if (dotsIndicator != null) {
            missingId = R.id.iv_close
            val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(inflate, missingId)
            if (ivClose != null) {
                missingId = R.id.iv_left
                val ivLeft = ViewBindings.findChildViewById<AppCompatImageView>(inflate, missingId)
                if (ivLeft != null) {
                    missingId = R.id.iv_right
                    val ivRight = ViewBindings.findChildViewById<AppCompatImageView>(inflate, missingId)
                    if (ivRight != null) {
                        val root = inflate as LinearLayout
                        missingId = R.id.pager
                        val pager = ViewBindings.findChildViewById<ViewPager2>(inflate, missingId)
                        if (pager != null) {
                            return@lazy BannerPagerBinding(root, dotsIndicator, ivClose, ivLeft, ivRight, pager)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(missingId))
    }

    private fun getColorTint(colorId: Int): ColorStateList {
        // The colour is resolved through the application instance rather than this activity.
        val context = NewsApplication.INSTANCE
        val colorStateList = ColorStateList.valueOf(ContextCompat.getColor(context, colorId))
        return colorStateList
    }

    override fun createContentView(): ViewBinding {
        return viewBinding
    }

    override fun getLayoutId(): Int {
        return 0
    }

    companion object {
        /**
         * The order is: report the click, cancel notification 10015, dismiss the keyguard, start
         * MainActivity, then close. The news must be non-null, because the !! throws before any
         * intent is started.
         */
        fun openNews(activity: ChargePushActivity, news: News?) {
            UpEventHelper.reportSimpleEvent("Sum_ChargingNews_ActivityClick")
            EventTracker.cancelNotification(10015)
            activity.dismissKeyguard()
            // Tags the news with push type 103 before it is put into the intent.
            news?.pushType = "103".toInt()
            activity.startActivity(MainActivity.buildPushIntent(
                10015,
                33,
                news!!,
                0,
                0,
                activity.source
            ))
            activity.closeActivity()
        }

        /**
         * Does the same sequence as openNews, but builds the intent from type "103" with code 30
         * instead of a news object.
         */
        fun openCrimeReport(activity: ChargePushActivity) {
            UpEventHelper.reportSimpleEvent("Sum_ChargingNews_ActivityClick")
            EventTracker.cancelNotification(10015)
            activity.dismissKeyguard()
            activity.startActivity(MainActivity.buildPushIntentByType(
                10015,
                30,
                "103",
                activity.source
            ))
            activity.closeActivity()
        }
    }
}
