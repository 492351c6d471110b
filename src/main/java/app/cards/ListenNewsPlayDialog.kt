/*
 * Shows the news item being listened to in a full-height bottom sheet, with its cover, a date
 * heading, a greeting line and a play/pause toggle. onCreateDialog makes the sheet close itself
 * when it collapses, and onCreateView sizes the root to the screen height minus the status bar.
 * onViewCreated clamps the photo height before the first draw. On the icon's first global layout
 * it binds the news, subscribes to playback bus events and attaches click handlers. Callers must
 * set news, and optionally playMode, before that layout pass, because bindNews(news) reads them
 * then. The banner ad follows the fragment's resume, pause and destroy calls.
 */
package app.cards

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.icu.util.Calendar
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.Lifecycle

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.ListenNewsPlayStatusEvent
import com.zaldatix.android.brivobex.core.eventbus.ListenNewsPlayUpdateEvent
import com.zaldatix.android.brivobex.core.eventbus.TTSPlayNextEvent
import com.zaldatix.android.brivobex.db.NewsDb
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.service.AudioService
import com.zaldatix.android.brivobex.ui.home.news.ListenNewsClickHandler

import app.binding.NewsItemBinding
import ext.getActivity
import app.lifecycle.ImageLoader
import app.repository.offline.NewsRepository
import app.ui.task.PictureLoadingDrawable
import app.util.DateHelper
import app.util.DeviceUtils
import app.util.dp
import app.util.setOnDebouncedClickListener
import app.util.showToast
import kotlinx.coroutines.Dispatchers
import app.bus.EventBusHolder

class ListenNewsPlayDialog : BottomSheetDialogFragment() {


    /**
     * Copied from the icon's measured size on its first global layout; both stay 0 until then.
     */
    var contentWidth = 0
    var contentHeight = 0

    /**
     * Asks for the expanded state with a peek height of 0, so the sheet has no partly visible
     * resting position.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val rtn = BottomSheetDialog(context!!, theme)
        rtn.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        rtn.behavior.peekHeight = 0
        rtn.behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // With a peek height of 0 a collapsed sheet shows nothing, so reaching the
                // collapsed state is treated as closing the dialog.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })

        // A transparent window background lets the layout draw its own background, and clearing
        // the dim flag leaves the screen behind the sheet undimmed.
        rtn.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        rtn.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        return rtn
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflaters = LayoutInflater.from(context)
        // Inflated without attaching to the container; the view handed back to the framework is
        // the binding's rootLayout.
        val root = inflaters.inflate(R.layout.activity_listen_news_play, container, false)
        binding = NewsItemBinding.bind(root)
        //适配高度问题

        activity?.also { activity ->
            val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val metrics = DisplayMetrics()
            // Takes the full display height from the default display's metrics.
            windowManager.defaultDisplay.getMetrics(metrics)
            val height = metrics.heightPixels

            // The status bar height is subtracted only on SDK levels up to UPSIDE_DOWN_CAKE on
            // devices without a notch; otherwise nothing is subtracted. For example, a height of
            // 2400 and a status bar of 72 give a root of 2328.
            val stateHeight =
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE || DeviceUtils.hasNotch) {
                    0
                } else {
                    // getIdentifier returns 0 when the platform dimen is not found, which falls to
                    // the else branch and subtracts nothing.
                    val resource: Int =
                        resources.getIdentifier("status_bar_height", "dimen", "android")
                    when {
                        resource > 0 -> {
                            //根据资源ID获取响应的尺寸值
                            resources.getDimensionPixelSize(resource)
                        }

                        else -> {
                            0
                        }
                    }
                }

            binding?.let { binding ->
                binding.rootLayout?.let {
                    // The root's layout params are replaced with a match-parent width and the
                    // computed height.
                    val rootParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        height - stateHeight
                    )
                    it.layoutParams = rootParams
                    binding.rootLayout.requestLayout()
                }
            }


        }

        return binding?.rootLayout
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroys the banner ad with the fragment, not with the view.
        binding?.bannerAd?.destroyAd()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismiss, including the one triggered by collapsing the sheet.
        onDismissCallback?.invoke()
    }

    override fun onPause() {
        super.onPause()
        // The banner stops refreshing while paused; onResume calls loadAd(false) to load it again.
        binding?.bannerAd?.cancelRefresh()
    }

    override fun onResume() {
        super.onResume()
        binding?.bannerAd?.loadAd(false)
    }


    /**
     * Set by the caller and invoked after the framework's own dismiss handling.
     */
    var onDismissCallback: (() -> Unit)? = null
    var binding: NewsItemBinding? = null
    /**
     * Starts true and is set false only in refreshPlayState once AudioService reports playback;
     * nothing in this class sets it back to true.
     */
    var isLoading: Boolean = true
    var news: News? = null

    /**
     * 0 shows today's date with a greeting based on the hour; any other value uses
     * AudioService.playDaytime and editionType instead.
     */
    var playMode = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // doOnPreDraw runs once, when the photo's width is known but before it is drawn.
        binding?.photo?.doOnPreDraw {
            binding?.let { binding ->
                //获取宽度高度的3:2
                var photoHeight = binding.photo.width / 3 * 2
                //直接使用距离底部的 450
                val bottom = 450.dp.toInt()
                // The photo is capped so that 450dp always remains below it for the rest of the
                // content; on a short root this max can fall under the 100dp floor, and the floor
                // then wins.
                val maxHeight = binding.rootLayout.height - bottom
                val minHeight = 100.dp.toInt()
                // Example at a density where 100dp is 300 px: a width of 1080 gives 720. If the
                // root minus 450dp is 600, the photo becomes 600. If that max is 200, the 300
                // floor wins. The height is computed as width / 3 * 2 with integer division, so
                // 1000 gives 666.
                when {
                    photoHeight > maxHeight -> {
                        photoHeight = maxOf(maxHeight, minHeight)
                    }

                    photoHeight < minHeight -> {
                        photoHeight = minHeight
                    }

                    else -> {
                    }
                }
                val layoutParams =
                    binding.photo.layoutParams as? ConstraintLayout.LayoutParams
                // If the params are not ConstraintLayout params, the safe cast yields null and the
                // height is left unchanged.
                layoutParams?.height = photoHeight
            }
        }
        // The listener removes itself on its first call, so the binding, subscriptions and click
        // setup below run only once per view.
        binding?.icon?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding?.icon?.let { contentWidth = it.width }
                binding?.icon?.let { contentHeight = it.height }
                binding?.icon?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                bindNews(news)
                // Each subscription is tied to this fragment at the CREATED state and delivered on
                // Main.immediate. Status and update events only redraw the play controls.
                EventBusHolder.get()?.observe(
                    this@ListenNewsPlayDialog,
                    ListenNewsPlayStatusEvent::class.java.name,
                    Lifecycle.State.CREATED,
                    Dispatchers.Main.immediate,
                    false
                ) { _: ListenNewsPlayStatusEvent ->
                    refreshPlayState()
                }
                EventBusHolder.get()?.observe(
                    this@ListenNewsPlayDialog,
                    ListenNewsPlayUpdateEvent::class.java.name,
                    Lifecycle.State.CREATED,
                    Dispatchers.Main.immediate,
                    false
                ) { _: ListenNewsPlayUpdateEvent ->
                    refreshPlayState()
                }
                // On a next-track event the dialog rebinds from AudioService.currentNews rather
                // than the news field, which keeps its original value.
                EventBusHolder.get()?.observe(
                    this@ListenNewsPlayDialog,
                    TTSPlayNextEvent::class.java.name,
                    Lifecycle.State.CREATED,
                    Dispatchers.Main.immediate,
                    false
                ) { _: TTSPlayNextEvent ->
                    bindNews(AudioService.currentNews)
                    refreshPlayState()
                }


                // The handlers need the hosting activity; if the fragment is already detached, no
                // clicks are wired.
                activity?.let { activity ->
                    binding?.let { newsItemBinding ->
                        newsItemBinding.thumbnail.setOnDebouncedClickListener(AudioToggleClick(this@ListenNewsPlayDialog, activity))
                        newsItemBinding.photo.setOnDebouncedClickListener(ListenPageClickAction(activity, this@ListenNewsPlayDialog))
                        newsItemBinding.summaryText.setOnDebouncedClickListener(ListeningPageClick(activity, this@ListenNewsPlayDialog))
                        newsItemBinding.sourceText.setOnDebouncedClickListener(ListenPageClickHandler(activity, this@ListenNewsPlayDialog))
                        newsItemBinding.headerRow.setOnDebouncedClickListener(ListenNewsClickHandler(activity))
                        newsItemBinding.footerRow.setOnDebouncedClickListener(HideBannerClickAction(this@ListenNewsPlayDialog))
                        newsItemBinding.bannerAd.setBannerShowListener(BannerBottomMarginListener(newsItemBinding))

                    }
                }
                // Sets the initial controls right after binding, before any bus event arrives.
                refreshPlayState()
            }
        })

    }

    /**
     * The repository is built on the first access of value, not when the fragment is created.
     */
    val newsDaoLazy = lazy { NewsRepository(NewsDb.getInstance(NewsApplication.app)) }


    /**
     * While playing, loading ends and the thumbnail replaces the loading layout. A play state of 3
     * shows the suspend icon and any other state shows the play icon. When not playing, the
     * loading layout stays up until the first playback has been seen; after that only the icon
     * reverts to play.
     */
    fun refreshPlayState() {
        if (AudioService.isPlaying()) {
            isLoading = false
            binding?.contentLayout?.visibility = View.GONE
            binding?.thumbnail?.visibility = View.VISIBLE
            if (AudioService.getPlayState() == 3) {
                binding?.thumbnail?.setImageResource(R.drawable.icon_suspend)
            } else {
                binding?.thumbnail?.setImageResource(R.drawable.icon_play)
            }
        } else {
            if (isLoading) {
                binding?.thumbnail?.visibility = View.GONE
                binding?.contentLayout?.visibility = View.VISIBLE
            } else {
                binding?.thumbnail?.setImageResource(R.drawable.icon_play)
            }
        }

    }



    /**
     * Visibility and the loading toast are applied even when news is null; every other view is
     * filled only for a non-null news.
     */
    fun bindNews(news: News?) {
        binding?.let { binding ->
            this.binding?.thumbnail?.visibility = if (isLoading) View.GONE else View.VISIBLE
            this.binding?.contentLayout?.visibility = if (isLoading) View.VISIBLE else View.GONE
            this.binding?.thumbnail?.visibility
            this.binding?.contentLayout?.visibility
            // The toast repeats on each bind until playback has started, including binds from
            // next-track events.
            if (isLoading) {
                val hitText = getString(R.string.App_ListenLoading)
                showToast(hitText)
            }
            news?.let { news ->
                binding.sourceText.setText(
                    getString(R.string.App_Read_Empty_Action).let {
                        // The source label is the read action string with ">>" appended.
                        it + ">>"
                    }
                )

                if (playMode == 0) {
                    binding.titleText.text = DateHelper.formatWeekdayDate(
                        NewsApplication.app, System.currentTimeMillis()
                    )
                    binding.actionText.setText(getGreetingResId())
                } else {
                    // playDaytime is scaled to milliseconds because formatWeekdayDate takes
                    // epoch millis, e.g. 90 seconds becomes 90000.
                    val currentTime = AudioService.playDaytime * 1000
                    binding.titleText.text = DateHelper.formatWeekdayDate(
                        NewsApplication.app, currentTime
                    )
                    // editionType 1 forces the morning text and 2 the night text; any other value
                    // falls back to the hour-based greeting.
                    when (AudioService.editionType) {
                        1 -> {
                            binding.actionText.setText(R.string.App_ListenMorning)
                        }

                        2 -> {
                            binding.actionText.setText(R.string.App_ListenNight)
                        }

                        else -> binding.actionText.setText(getGreetingResId())
                    }
                }


                binding.summaryText.text = news.title
                binding.icon.setImageResource(R.drawable.bg_radius6_c1)
                // A placeholder drawable is shown until the cover bitmap arrives in
                // BlurredPhotoTarget, which gets this fragment, the binding and the requested URL.
                val coverImageLoadingDrawable = PictureLoadingDrawable(
                    binding.photo.context,
                    0,
                    0,
                    R.color.bg_listen_news_dialog_cover,
                    0,
                )
                binding.photo.setImageDrawable(coverImageLoadingDrawable)
                val coverUrl = news.cover
                ImageLoader.with(binding.photo).asBitmap().load(coverUrl)
                    .into(BlurredPhotoTarget(this, binding, coverUrl))
                // The activity comes from the root view's context; if none is found, the avatar,
                // time and count views keep their previous content.
                this.binding?.rootLayout?.context?.getActivity()?.let { activity ->
                    when (news.mediaId) {
                        0 -> {
                            news.mediaIconUrl = ""
                        }
                    }
                    // The avatar views are configured only when the host is an AppCompatActivity.
                    if (activity is AppCompatActivity) {
                        when {
                            // When isShowMediaAvatar() returns true the avatar and time are
                            // hidden; otherwise both are shown and filled by setData with a 14f
                            // size.
                            news.isShowMediaAvatar() -> {
                                binding.avatar.visibility = View.GONE
                                binding.timeText.visibility = View.GONE
                            }

                            else -> {
                                binding.avatar.visibility = View.VISIBLE
                                binding.timeText.visibility = View.VISIBLE
                                binding.avatar.setData(
                                    news, activity,
                                    binding.timeText, 14f
                                )
                            }
                        }
                    }
                    // Set for any activity type, outside the AppCompatActivity check.
                    binding.countText.text = news.getPublish(activity)
                }

            }

        }
    }

    /**
     * Hours 0 through 11 in the default time zone give the morning text and all later hours the
     * night text. For example, 11:59 is morning and 12:00 is night.
     */
    private fun getGreetingResId(): Int {
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        return when (hour) {
            in 0..11 -> R.string.App_ListenMorning
            else -> R.string.App_ListenNight  // 其他时间段为晚上
        }
    }

    companion object {
    }

}
