/*
 * Shows the user's point balance, a seven-day sign-in strip, the goods that points can be redeemed
 * for, and the one-time and daily task lists. init registers the result launchers, sets up the
 * ticker and the redeem list, and starts ad loading. onViewsReady then calls subscribeEvents,
 * which wires the clicks and bus observers and calls loadData. loadData runs the sign-in, redeem,
 * task and points loads in turn on lifecycleScope behind a loading dialog. Later network, refresh
 * and task-completion events rerun parts of that sequence. loadRedeemList sets itemWidth,
 * maxNameLines and maxDescLines before calling setData, so RedeemAdapter reads them while binding.
 */
package com.zaldatix.android.brivobex.ui.task

import app.net.errors.UserSession
import adhelper.AdHelper
import ads.AdManager
import ads.listener.ErrorDetailAdLoadListener
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.selnetix.BaseActivity
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.NetworkChangeEvent
import com.zaldatix.android.brivobex.core.eventbus.RefreshUserEvent
import com.zaldatix.android.brivobex.core.eventbus.TaskCompleteEvent
import com.zaldatix.android.brivobex.core.eventbus.TaskOneTimeCompleteStepOverEvent
import com.zaldatix.android.brivobex.model.NewsSession
import com.zaldatix.android.brivobex.network.rsp.TaskItem
import com.zaldatix.android.brivobex.network.rsp.TaskPointsGoodsListRsp
import com.zaldatix.android.brivobex.network.rsp.UserPoints
import com.zaldatix.android.brivobex.ui.task.exchange.ExchangePointActivity
import com.zaldatix.android.brivobex.ui.task.points.BonusPointsActivity
import com.robinhood.ticker.TickerView
import com.tencent.mmkv.MMKV
import app.binding.ActivityTaskBinding
import app.binding.ItemTaskRedeemInfoBinding
import decor.DividerDecoration
import dialog.ConfirmDialog
import ui.dialog.LoadingDialog
import display.ScreenUtil
import app.bus.EventBusHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.news.media.MediaClickListener
import app.location.CityLocator
import app.notice.permission.ActivityResultLauncherProvider
import app.notice.permission.NoticePermissionGuide
import popup.TaskGuidePopup
import app.city.TaskListAdapter
import app.task.coroutines.getCurrencyInfo
import app.task.coroutines.PointsGoodsListCoroutine
import app.task.coroutines.getSignInConfigData
import app.task.coroutines.getTaskList
import app.task.coroutines.getUserPoint
import app.util.NewsCoroutines.exceptionLogger as CoroutineErrorHandler
import app.util.UpEventHelper as EventReporter
import utils.appLocale
import app.util.dp
import app.util.dpToPx
import utils.formatNumber
import utils.formatPrice
import app.util.setOnDebouncedClickListener
import app.util.showToast
import utils.sp
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

class TaskActivity : BaseActivity<ActivityTaskBinding>() {

    /**
     * The loading dialog is created on the first getPopup call, and showPopup and hidePopup share
     * that one instance afterwards.
     */
    private val popupLazy = lazy { LoadingDialog() }

    fun getPopup() = popupLazy.value

    /**
     * The showing check makes extra calls harmless, such as a hide that has no matching show.
     */
    fun hidePopup() {
        if (getPopup().isDialogShowing()) {
            getPopup().dismissDialog()
        }
    }

    /**
     * The guard stops a second show on the same dialog while it is already up, so nested or
     * overlapping loads show it once.
     */
    fun showPopup() {
        if (!getPopup().isDialogShowing()) {
            val fragmentManager = supportFragmentManager
            getPopup().showDialog(fragmentManager)
        }
    }

    /**
     * Holds the last balance set by userPointUI. onRedeemClick reads it as 0 while it is null, so
     * any goods with a positive price fail the points check until the first load finishes.
     */
    private var points: UserPoints? = null
    /**
     * Holds the highlight sweep most recently started on today's sign-in card. It is lateinit
     * because a day may never be drawn as today, and onDestroy checks isInitialized before
     * cancelling.
     */
    internal lateinit var animator: ObjectAnimator
    /**
     * Stays false until the first valid balance. That first value is deferred to pre-draw so the
     * ticker rolls on a laid-out view, and later values are set at once.
     */
    private var tickerStarted = false
    /**
     * The first onResume only resets the task foreground time, because the initial points load
     * comes from loadData. Every later resume refreshes the balance.
     */
    private var firstResume = true

    /**
     * All five launchers are registered in init, because registerForActivityResult has to be
     * called before the activity reaches STARTED.
     */
    private var permissionLauncher: ActivityResultLauncher<String>? = null
    private var intentLauncher: ActivityResultLauncher<Intent>? = null
    private var signInHelper: NoticePermissionGuide? = null
    private var resultLauncher: ActivityResultLauncher<Intent>? = null
    private var activityLauncher: ActivityResultLauncher<Intent>? = null

    // The task items' claim actions reach the launchers under these names.
    internal val locationLauncher: ActivityResultLauncher<String>? get() = permissionLauncher
    internal val noticePermissionGuide: NoticePermissionGuide? get() = signInHelper
    internal val widgetLauncher: ActivityResultLauncher<Intent>? get() = activityLauncher
    internal val loginLauncher: ActivityResultLauncher<Intent>? get() = intentLauncher
    internal val locationGuideLauncher: ActivityResultLauncher<Intent>? get() = resultLauncher

    /** The location permission was granted: the location task is checked and the city located. */
    fun onLocationPermissionGranted() = locationOpened()

    /**
     * The redeem adapter is created lazily and attached to rvRedeem in init. loadRedeemList fills
     * it only when there are two or more goods.
     */
    private val adapterLazy = lazy { RedeemAdapter() }

    /**
     * On first access the guide popup attaches itself to the root view, and its action button only
     * dismisses it.
     */
    private val guidePopup by lazy {
        val popup = TaskGuidePopup(this)
        popup.attachTo(binding.root)
        popup.setOnActionListener { popup.dismiss() }
        popup
    }

    /**
     * These hold the largest line counts of the names and descriptions across the redeem goods.
     * They are applied as minLines so every card has the same height, and they are only ever
     * raised, so a reload keeps the tallest count seen before.
     */
    private var maxNameLines: Int = 0
    private var maxDescLines: Int = 0
    /**
     * Width given to each redeem card, computed in loadRedeemList from the screen width, the
     * column count and the spacing.
     */
    private var itemWidth: Int = 0

    /**
     * The adapters are nullable until initRvAdapter creates them, and loadTaskList skips any that
     * are still null.
     */
    internal var oneTimeTaskAdapter: TaskListAdapter? = null
    internal var dailyTaskAdapter: TaskListAdapter? = null

    companion object {
        /**
         * Resets the task foreground time before launching. The from extra is reported in the
         * TaskCenter_Show event, and an empty string is sent when the extra is missing.
         */
        fun start(context: Context, from: String) {
            NewsSession.resetTaskForegroundTime()
            val intent = Intent(context, TaskActivity::class.java)
            intent.putExtra("from", from)
            context.startActivity(intent)
        }
    }

    override fun init() {
        EventReporter.logEventWithParam("TaskCenter_Show", "From", intent.getStringExtra("from") ?: "")

        // These launchers have empty callbacks, so the results of the activities they start are
        // ignored here.
        activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
        intentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
        // When the location permission is granted, locationOpened checks the location task and
        // requests the city. A denial does nothing.
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) {
                    locationOpened()
                }
            }
        // When the notice permission is granted, the task list and the balance are reloaded, in
        // that order.
        signInHelper = NoticePermissionGuide(this, supportFragmentManager, { granted: Boolean ->
            if (granted) {
                lifecycleScope.launch {
                    loadTaskList()
                    userPointUI(null)
                }
            }
        }, "Task", ActivityResultLauncherProvider(this))
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

        val title = getString(R.string.App_Tasks48)
        setToolbarTitle(title)
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        resetToolbarElevation()
        val binding = binding
        // Only digits are listed as ticker characters, and the number rolls upward with a
        // deceleration over 2000 ms.
        binding.tvPointsNum.setCharacterLists("0123456789")
        binding.tvPointsNum.setPreferredScrollingDirection(TickerView.ScrollingDirection.UP)
        binding.tvPointsNum.setAnimationInterpolator(DecelerateInterpolator())
        binding.tvPointsNum.setAnimationDuration(2000L)

        // A transparent divider of 8f.dpToPx() pixels acts only as spacing between the redeem
        // cards.
        binding.rvRedeem.addItemDecoration(
            DividerDecoration(
                applicationContext,
                8f.dpToPx().toInt(),
                ContextCompat.getColor(applicationContext, R.color.transparent)
            )
        )
        binding.rvRedeem.adapter = adapterLazy.value

        // Whether the user wants sign-in reminders; defaults to on
        val isAcceptReminder = try {
            MMKV.defaultMMKV().decodeBool("key_is_remind_sign_in", true)
        } catch (e: Exception) {
            e.toString()
            true
        }
        binding.swSignInRemind.isChecked = isAcceptReminder
        initRvAdapter()

        // Clean members always load the task ad. Other users load it only when ENTRANCE_CLICK_TASK
        // equals the display-and-load constant, and every path calls AdManager.prepare.
        if (UserSession.isCleanMember()) {
            AdManager.prepare()
            AdManager.taskAd.placementId
            AdManager.taskAd.loadAd(false, ErrorDetailAdLoadListener())
        } else {
            when (AdHelper.ENTRANCE_CLICK_TASK) {
                AdHelper.FROM_ENTRANCE_CLICK_TASK_DISPLAY_AND_LOAD_AD -> {
                    AdManager.prepare()
                    AdManager.taskAd.placementId
                    AdManager.taskAd.loadAd(false, ErrorDetailAdLoadListener())
                }

                else -> {
                    AdManager.prepare()
                }
            }
        }
    }

    /**
     * Each adapter is created only once but reattached on every call, so a second call keeps the
     * existing items.
     */
    private fun initRvAdapter() {
        val binding = binding
        if (oneTimeTaskAdapter == null) {
            oneTimeTaskAdapter = TaskListAdapter()
        }
        binding.taskOneTime.adapter = oneTimeTaskAdapter
        if (dailyTaskAdapter == null) {
            dailyTaskAdapter = TaskListAdapter()
        }
        binding.taskDaily.adapter = dailyTaskAdapter
    }

    /**
     * The four loads run one after another in the same coroutine, so the dialog stays up until the
     * balance has been drawn.
     */
    private fun loadData() {
        lifecycleScope.launch {
            showPopup()
            loadSignInConfig()
            loadRedeemList()
            loadTaskList()
            userPointUI(null)
            hidePopup()
        }
    }

    /**
     * Builds a centered StaticLayout with no extra line spacing and no font padding, and returns
     * how many lines the text wraps to at the given width. An empty string still counts as one
     * line.
     */
    private fun measureLineCount(width: Int, text: String, textSize: Float, typeface: Typeface): Int {
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = textSize
        paint.typeface = typeface
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .setLineSpacing(0.0f, 1.0f)
            .setIncludePad(false)
            .build()
        return layout.lineCount
    }

    /**
     * On a null result both redeem views are hidden and false is returned. An empty list also
     * hides both but returns true. One item fills the single card, and two or more fill the grid.
     */
    internal suspend fun loadRedeemList(): Boolean {
        val list = withContext(Dispatchers.IO) { PointsGoodsListCoroutine() }
        if (list != null) {
            val binding = binding
            if (list.isEmpty()) {
                binding.cardSingleRedeem.visibility = View.GONE
                binding.rvRedeem.visibility = View.GONE
            } else if (list.size == 1) {
                binding.cardSingleRedeem.visibility = View.VISIBLE
                binding.rvRedeem.visibility = View.GONE
                val item = list[0]
                // The original price is struck through, and the price view is left empty when
                // priceValue is null.
                binding.tvSingleRedeemPrice.paintFlags =
                    binding.tvSingleRedeemPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.tvSingleRedeemName.text = item.name ?: ""
                binding.tvSingleRedeemDesc.text = item.description ?: ""
                binding.tvSingleRedeemPrice.text = item.priceValue?.let { item.priceUnit + it.formatPrice() } ?: ""
                binding.tvSingleRedeemPoints.text = item.points?.formatNumber() ?: ""
                binding.tvSingleRedeemExchange.setOnDebouncedClickListener {
                    onRedeemClick(item)
                }
            } else {
                binding.cardSingleRedeem.visibility = View.GONE
                binding.rvRedeem.visibility = View.VISIBLE
                // Two or three columns, with the outer spacing depending on the item count
                val columns: Int
                val spacing: Float
                // Two goods use two columns. Three or more use three columns, with wider outer
                // spacing when there are more than three.
                when (list.size) {
                    2 -> {
                        columns = 2
                        spacing = 32.dp
                    }

                    3 -> {
                        columns = 3
                        spacing = 40.dp
                    }

                    else -> {
                        columns = 3
                        spacing = 53.dp
                    }
                }
                // For example, with two goods, a screen width of 1080 and 32.dp evaluating to 96,
                // itemWidth is (1080 - 96) / 2 = 492, truncated by toInt.
                itemWidth = ((ScreenUtil.getScreenWidth().toFloat() - spacing) / columns).toInt()
                val textWidth = itemWidth - 12.dp
                // Every item is measured at the same text width, with bold names at 18.sp() and
                // descriptions at 11.sp(). Only the largest counts are kept.
                for (item in list) {
                    val width = textWidth.toInt()
                    val nameLines = measureLineCount(width, item.name ?: "", 18.sp(), Typeface.DEFAULT_BOLD)
                    if (nameLines > maxNameLines) {
                        maxNameLines = nameLines
                    }
                    val descLines = measureLineCount(width, item.description ?: "", 11.sp(), Typeface.DEFAULT)
                    if (descLines > maxDescLines) {
                        maxDescLines = descLines
                    }
                }
                // The data is set only after the width and line maxima are final, because
                // onBindViewHolder reads them.
                adapterLazy.value.setData(list)
            }
            return true
        } else {
            binding.cardSingleRedeem.visibility = View.GONE
            binding.rvRedeem.visibility = View.GONE
            return false
        }
    }

    /**
     * An error response hides the sign-in card and returns false. A missing user status counts as
     * day 0, not done today.
     */
    internal suspend fun loadSignInConfig(): Boolean {
        val resp = withContext(Dispatchers.IO) { getSignInConfigData() }
        if (!resp.isError()) {
            val signInConfig = resp.signInConfig
            val userStatus = resp.userStatus
            val signInDay = userStatus?.signInDay ?: 0
            val todayDone = (userStatus?.isTodayDone ?: 0) == 1
            val binding = binding
            binding.cardSignIn.visibility = View.VISIBLE
            binding.tvSignInTitle.text = getString(R.string.App_Tasks10, signInDay.toString())
            // A day counts as signed when its number is below signInDay, or equal to it with today
            // done. For example, signInDay 3 and todayDone false gives days 1 and 2 signed, day 3
            // as today and days 4 to 7 plain. With todayDone true, day 3 is signed as well.
            setupSignInDay(
                0, binding.llDay1, binding.tvDay1, binding.ivDay1Confirm, binding.ivDay1Coins,
                binding.tvDay1Points, binding.ivLight1, signInConfig?.day1Points ?: 0,
                signInDay > 1 || todayDone && signInDay == 1, signInDay == 1
            )
            setupSignInDay(
                1, binding.llDay2, binding.tvDay2, binding.ivDay2Confirm, binding.ivDay2Coins,
                binding.tvDay2Points, binding.ivLight2, signInConfig?.day2Points ?: 0,
                signInDay > 2 || todayDone && signInDay == 2, signInDay == 2
            )
            setupSignInDay(
                2, binding.llDay3, binding.tvDay3, binding.ivDay3Confirm, binding.ivDay3Coins,
                binding.tvDay3Points, binding.ivLight3, signInConfig?.day3Points ?: 0,
                signInDay > 3 || todayDone && signInDay == 3, signInDay == 3
            )
            setupSignInDay(
                3, binding.llDay4, binding.tvDay4, binding.ivDay4Confirm, binding.ivDay4Coins,
                binding.tvDay4Points, binding.ivLight4, signInConfig?.day4Points ?: 0,
                signInDay > 4 || todayDone && signInDay == 4, signInDay == 4
            )
            setupSignInDay(
                4, binding.llDay5, binding.tvDay5, binding.ivDay5Confirm, binding.ivDay5Coins,
                binding.tvDay5Points, binding.ivLight5, signInConfig?.day5Points ?: 0,
                signInDay > 5 || todayDone && signInDay == 5, signInDay == 5
            )
            setupSignInDay(
                5, binding.llDay6, binding.tvDay6, binding.ivDay6Confirm, binding.ivDay6Coins,
                binding.tvDay6Points, binding.ivLight6, signInConfig?.day6Points ?: 0,
                signInDay > 6 || todayDone && signInDay == 6, signInDay == 6
            )
            setupSignInDay(
                6, binding.llDay7, binding.tvDay7, binding.ivDay7Confirm, binding.ivDay7Coins,
                binding.tvDay7Points, binding.ivLight7, signInConfig?.day7Points ?: 0,
                signInDay > 7 || todayDone && signInDay == 7, signInDay == 7
            )
            return true
        } else {
            binding.cardSignIn.visibility = View.GONE
            return false
        }
    }

    /**
     * The dayType is sent as 0 when missing. A balance below the price shows a toast and reports
     * Redeem_Failed. Otherwise a confirmation dialog opens, and its confirm action is handed to
     * MediaClickListener with this item.
     */
    private fun onRedeemClick(item: TaskPointsGoodsListRsp) {
        EventReporter.logEventWithParam("TaskCenter_RedeemVIP_Click", "day_type", (item.dayType ?: 0).toString())
        val currentPoints = points?.points ?: 0L
        if (currentPoints < (item.points ?: 0L)) {
            val message = getString(R.string.App_Tasks42)
            showToast(message)
            EventReporter.logEventWithParam(
                "Redeem_Failed",
                "day_type", (item.dayType ?: 0).toString(),
                "Code", "-6101"
            )
        } else {
            val dialog = ConfirmDialog()
            val title = getString(R.string.App_Tasks43, "${item.points ?: 0L}", item.name ?: "")
            dialog.setTitleText(title)
            dialog.setConfirmListener(MediaClickListener(this, item, 2))
            dialog.setCancelListener { }
            dialog.showDialog(supportFragmentManager)
            EventReporter.logEvent("TaskCenter_ConfirmRedeemPop_Show")
        }
    }

    /**
     * The tasks are split in priority order: daily tasks first whatever their state, then finished
     * one-time tasks, then the rest. The result is true only when there is at least one unfinished
     * one-time task and at least one daily task.
     */
    internal suspend fun loadTaskList(): Boolean {
        val oneTimeTasks = ArrayList<TaskItem>()
        val finishedTasks = ArrayList<TaskItem>()
        val dailyTasks = ArrayList<TaskItem>()
        // The three lists are filled inside the IO block and read only after withContext returns,
        // so no two threads touch them at once.
        withContext(Dispatchers.IO) {
            getTaskList().forEach { item ->
                when {
                    item.isDailyTask() -> dailyTasks.add(item)
                    item.checkRealDone() -> finishedTasks.add(item)
                    else -> oneTimeTasks.add(item)
                }
            }
        }
        withContext(Dispatchers.Main) {
            oneTimeTaskAdapter?.run {
                // Unfinished one-time tasks come before finished ones, in a new list so the
                // adapter does not share the local lists.
                taskItems = ArrayList(oneTimeTasks + finishedTasks)
                notifyDataSetChanged()
            }
            dailyTaskAdapter?.run {
                taskItems = dailyTasks
                notifyDataSetChanged()
            }
            // The one-time section stays visible while any one-time task exists, finished or not.
            // The daily section hides when there are no daily tasks.
            binding.llNewbieTask.visibility =
                if (oneTimeTasks.isEmpty() && finishedTasks.isEmpty()) View.GONE else View.VISIBLE
            binding.llDailyTask.visibility = if (dailyTasks.isEmpty()) View.GONE else View.VISIBLE
        }
        return !(oneTimeTasks.isEmpty() || dailyTasks.isEmpty())
    }

    /**
     * The coroutine reloads the tasks and the balance only if the task with id 2 is found and
     * really done. The log and the location request run right after the launch, without waiting
     * for that check.
     */
    fun locationOpened() {
        lifecycleScope.launch {
            // Task 2 is the location task; refresh once it is really done
            val locationTasks = getTaskList().filter { it.id == 2 }
            if (locationTasks.isNotEmpty() && locationTasks[0].checkRealDone()) {
                withContext(Dispatchers.Main) {
                    loadTaskList()
                    userPointUI(null)
                }
            }
        }
        EventReporter.logEventWithParam("Location_Permission_Opened", "location", "Task")
        CityLocator.requestLocation(this)
    }

    /**
     * Draws one day card in one of three states. Signed is faded with a check mark and no action.
     * Today but unsigned is highlighted, with the light sweep and a check-in handler. Anything
     * else is plain. isSigned wins over isToday.
     */
    private fun setupSignInDay(
        index: Int,
        layout: ConstraintLayout,
        dayView: TextView,
        confirmView: ImageView,
        coinsView: View,
        pointsView: TextView,
        lightView: ImageView,
        dayPoints: Int,
        isSigned: Boolean,
        isToday: Boolean
    ) {
        // index is zero-based, so the label shows index + 1.
        dayView.text = getString(R.string.App_Tasks18, (index + 1).toString())
        pointsView.text = "+" + dayPoints.toLong().formatNumber()
        if (isSigned) {
            layout.alpha = 0.5f
            layout.setBackgroundColor(Color.parseColor("#33FF9400"))
            dayView.setTextColor(ContextCompat.getColor(this, R.color.t1))
            coinsView.visibility = View.GONE
            confirmView.visibility = View.VISIBLE
            pointsView.setTextColor(Color.parseColor("#F67600"))
            lightView.visibility = View.GONE
            // The empty debounced listener replaces any check-in handler set earlier, so a card
            // redrawn as signed no longer checks in.
            layout.setOnDebouncedClickListener { }
        } else {
            layout.alpha = 1.0f
            coinsView.visibility = View.VISIBLE
            confirmView.visibility = View.GONE
            if (isToday) {
                layout.setBackgroundResource(R.drawable.bg_gradient_remove_ad_no_radius)
                dayView.setTextColor(Color.parseColor("#FEE0B3"))
                pointsView.setTextColor(Color.parseColor("#FEE0B3"))
                layout.isClickable = true
                // Tapping today's card checks in with the server, which redraws it as signed and
                // rolls in the new total.
                layout.setOnDebouncedClickListener(
                    CheckInClickHandler(index, this, layout, dayView, confirmView, coinsView, pointsView, lightView, dayPoints)
                )
                lightView.visibility = View.VISIBLE
                // Sweep the highlight across today's card
                lightView.doOnPreDraw {
                    animator = ObjectAnimator.ofFloat(
                        lightView, View.TRANSLATION_X, -lightView.width.toFloat(), layout.width.toFloat()
                    ).apply {
                        repeatCount = ValueAnimator.INFINITE
                        start()
                    }
                }
            } else {
                layout.setBackgroundColor(Color.parseColor("#33FF9400"))
                dayView.setTextColor(ContextCompat.getColor(this, R.color.t1))
                pointsView.setTextColor(Color.parseColor("#F67600"))
                lightView.visibility = View.GONE
                layout.setOnDebouncedClickListener { }
            }
        }
    }

    /**
     * Uses the given points or fetches them. The balance counts as valid only when it is non-null
     * and its updateTime is not -1. An invalid balance is masked and the money text cleared. The
     * validity is returned.
     */
    internal suspend fun userPointUI(userPoints: UserPoints?): Boolean {
        this.points = userPoints ?: getUserPoint()
        val info = getCurrencyInfo()
        val pointsValue = this.points?.points ?: 0L
        val current = this.points
        val isValid = current != null && current.updateTime != -1L
        val pointsText = pointsValue.formatNumber()
        val binding = binding
        if (isValid) {
            // The first valid value waits for pre-draw so the ticker rolls from a measured state.
            // Later values animate straight away.
            if (tickerStarted) {
                binding.tvPointsNum.setText(pointsText, true)
            } else {
                tickerStarted = true
                val ticker = binding.tvPointsNum
                ticker.doOnPreDraw {
                    ticker.setText(pointsText, true)
                }
            }
            val chargeRate = info.chargeRate
            // A chargeRate of zero or less clears the money text instead of dividing by it.
            if (chargeRate <= 0) {
                binding.tvPointsMoney.text = ""
                binding.tvPointsMoneyTip.text = ""
            } else {
                // The points are divided by chargeRate and rounded up to two decimals. For
                // example, 1001 points at a rate of 300 gives 3.3366…, shown as 3.34, while 1234
                // at 100 gives exactly 12.34.
                val decimal = BigDecimal(pointsValue).divide(BigDecimal(chargeRate), 2, RoundingMode.CEILING)
                // The number is formatted with the app locale's symbols, so the decimal separator
                // follows that locale.
                val money = DecimalFormat("0.00", DecimalFormatSymbols(appLocale())).format(decimal)
                binding.tvPointsMoney.text = info.symbol + money
                binding.tvPointsMoneyTip.text = "\u2248"
            }
        } else {
            binding.tvPointsNum.setText("*******", false)
            binding.tvPointsMoney.text = ""
            binding.tvPointsMoneyTip.text = ""
        }
        return isValid
    }

    /**
     * The back click is logged after super.onBackPressed has already started finishing the
     * activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        EventReporter.logEvent("TaskCenter_Back_Click")
    }

    /**
     * An inner class, so that binding can read the activity's itemWidth and line maxima.
     */
    inner class RedeemAdapter : RecyclerView.Adapter<RedeemViewHolder>() {
        val mList = ArrayList<TaskPointsGoodsListRsp>()

        /**
         * Copies the items into mList, replacing the previous ones, and redraws all rows.
         */
        fun setData(list: List<TaskPointsGoodsListRsp>) {
            mList.clear()
            mList.addAll(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): RedeemViewHolder {
            val itemBinding = ItemTaskRedeemInfoBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return RedeemViewHolder(itemBinding)
        }

        /**
         * Each card gets the computed width. Only the first card gets a 12.dp left margin and only
         * the last a right one. If there is just one item, it counts as first.
         */
        override fun onBindViewHolder(holder: RedeemViewHolder, position: Int) {
            val isFirst = position == 0
            val isLast = position == mList.size - 1

            val info = mList[position]
            holder.item = info
            val binding = holder.itemBinding
            // Item width is computed from the screen width and item count
            val layoutParams = binding.root.layoutParams as RecyclerView.LayoutParams
            layoutParams.width = itemWidth

            if (isFirst) {
                layoutParams.setMargins(12.dp.toInt(), 0, 0, 0)
            } else if (isLast) {
                layoutParams.setMargins(0, 0, 12.dp.toInt(), 0)
            } else {
                layoutParams.setMargins(0, 0, 0, 0)
            }

            // The shared minimum line counts make every card the same height whatever its own text
            // length.
            binding.tvName.minLines = maxNameLines
            binding.tvDesc.minLines = maxDescLines

            binding.tvName.text = info.name ?: ""
            binding.tvPrice.text = info.priceValue?.let { info.priceUnit + it.formatPrice() } ?: ""
            binding.tvDesc.text = info.description ?: ""
            binding.tvPoints.text = (info.points ?: 0L).formatNumber()
        }

        override fun getItemCount(): Int {
            return mList.size
        }

    }

    /**
     * The strike-through and click listener are set once per holder. The click reads the item
     * bound last, so a recycled holder redeems the goods it currently shows.
     */
    inner class RedeemViewHolder(val itemBinding: ItemTaskRedeemInfoBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        var item: TaskPointsGoodsListRsp? = null

        init {
            itemBinding.tvPrice.paintFlags =
                itemBinding.tvPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            itemBinding.tvExchange.setOnDebouncedClickListener {
                val value = item
                if (value != null) {
                    onRedeemClick(value)
                }
            }
        }
    }

    /**
     * The first resume resets the foreground time on IO, outside lifecycleScope, with the logger
     * as exception handler. Every later resume refreshes the balance.
     */
    override fun onResume() {
        super.onResume()
        if (firstResume) {
            CoroutineScope(Dispatchers.IO + CoroutineErrorHandler).launch {
                NewsSession.resetTaskForegroundTime()
            }
            firstResume = false
        } else {
            lifecycleScope.launch {
                userPointUI(null)
            }
        }
    }

    /**
     * Cancels the infinite highlight sweep if one was ever started.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::animator.isInitialized) {
            animator.cancel()
        }
    }

    /**
     * Subscribes to the events and also triggers the first data load.
     */
    override fun onViewsReady() = subscribeEvents()

    /** Set when a load is waiting for the network; the next network change reloads. */
    var networkChanged = false

    fun subscribeEvents() {
        // Does something only while networkChanged is set. It clears the flag on any network
        // change and reloads everything only if the network is available.
        EventBusHolder.get()?.observeEvent(
            this,
            NetworkChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: NetworkChangeEvent ->
            // Reload once the network comes back after being lost
            if (networkChanged) {
                networkChanged = false
                if (event.isAvailable) {
                    loadData()
                }
            }
        }

        // A refresh event reloads only the balance.
        EventBusHolder.get()?.observeEvent(
            this,
            RefreshUserEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: RefreshUserEvent ->
            lifecycleScope.launch {
                userPointUI(null)
            }
        }

        val binding = binding
        binding.cardPoints.setOnDebouncedClickListener {
            EventReporter.logEvent("TaskCenter_PointsNumber_Click")
            startActivity(Intent(this@TaskActivity, BonusPointsActivity::class.java))
        }
        binding.tvRecordHistory.setOnDebouncedClickListener {
            EventReporter.logEvent("TaskCenter_RedeemRecords_Click")
            startActivity(Intent(this@TaskActivity, ExchangePointActivity::class.java))
        }
        // Loads after the observers and click handlers are set up.
        loadData()

        // A completed task reloads the tasks and then the balance. This is observed in any
        // lifecycle state, unlike the two observers above.
        EventBusHolder.get()?.observeEventAnyState(
            this,
            TaskCompleteEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) { _: TaskCompleteEvent ->
            lifecycleScope.launch {
                loadTaskList()
                userPointUI(null)
            }
        }

        // This event reloads only the task lists, leaving the balance as it is.
        EventBusHolder.get()?.observeEventAnyState(
            this,
            TaskOneTimeCompleteStepOverEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) { _: TaskOneTimeCompleteStepOverEvent ->
            lifecycleScope.launch {
                loadTaskList()
            }
        }
    }

    /**
     * Inflates the activity layout without attaching it to the container.
     */
    override fun createBinding(container: ViewGroup?): ActivityTaskBinding =
        ActivityTaskBinding.inflate(layoutInflater, container, false)

    /** Redraws one sign-in day card; SignInCoroutine marks the checked-in day with it. */
    internal fun updateSignInItem(
        index: Int,
        layout: ConstraintLayout,
        dayView: TextView,
        confirmView: ImageView,
        coinsView: View,
        pointsView: TextView,
        lightView: ImageView,
        dayPoints: Int,
        isSigned: Boolean,
        isToday: Boolean
    ) = setupSignInDay(index, layout, dayView, confirmView, coinsView, pointsView, lightView, dayPoints, isSigned, isToday)


    /** The exchange button's action for one goods item: checks the points and asks to confirm. */
    internal fun showPointGoodsList(item: TaskPointsGoodsListRsp) = onRedeemClick(item)
}
