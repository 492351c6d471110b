/*
 * Hosts a transparent share screen for one item whose id comes in the launch intent. It asks the
 * view model for share data, shows a share sheet, and finishes when the sheet is dismissed or the
 * data comes back null. Each picked channel goes through handleShareItem, which bumps the share
 * count, reports analytics and then does one of two things. It either fetches the channel link off
 * the main thread and hands it to an action object, or renders a hidden layout into a PNG and
 * passes the image's content URI on. Image actions meet the renderer through pendingUri and
 * pendingCallback, and the render helpers call back into public members such as mainHandler,
 * getShareUrl and saveViewAsImage.
 */
package com.zaldatix.android.brivobex.ui.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.selnetix.BaseActivity
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.widget.LikeShareView
import com.tencent.mmkv.MMKV
import app.util.UpEventHelper
import app.binding.ActivityShareAppBinding
import app.binding.ConstraintImageTextBinding
import app.binding.ViewShareImageScreenshotBinding
import ui.dialog.LoadingDialog
import ui.dialog.ShareImageToDialog
import ui.dialog.ShareSheetDialog
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.share2.ShareNewsRunnable
import app.share2.CopyLinkAction
import app.share2.FacebookShareAction
import app.share2.ImageShareAction
import app.share2.InstagramImageCallback
import app.share2.LineShareAction
import app.share2.NextdoorShareFallback
import app.share2.OnShareImageReady
import app.share2.ShareFallbackAction
import app.share2.ShareFallbackAction2
import app.share2.ShareImageChooser
import app.share2.ShareImageFileLoader
import app.share2.ShareMessengerAction
import app.share2.ShareNewsAsText
import app.share2.ShareNewsByEmail
import app.share2.ShareNewsToFacebook
import app.share2.ShareNewsToFacebookApp
import app.share2.ShareStoryAction
import app.share2.SmsShareAction
import app.share2.WhatsAppShareAction
import app.share.ShareItem
import app.task.coroutines.TaskEnum
import app.task.coroutines.updateTaskItem
import display.ScreenUtil
import java.io.File
import java.io.FileOutputStream

class ShareAppActivity : BaseActivity<ActivityShareAppBinding>() {
    companion object {
        /**
         * Starts this screen for the given id. A non-Activity context has no task to join, so
         * FLAG_ACTIVITY_NEW_TASK is added, because Android refuses such a start without it.
         */
        fun jumpShareAppActivity(context: Context, autoId: Long) {
            val intent = Intent(context, ShareAppActivity::class.java)
            intent.putExtra("EXTRA_KEY_AUTO_ID", autoId)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** Looks up the channel's share link, then hands it to the action (see launchShare). */
        fun shareWithAction(activity: ShareAppActivity, channel: String, action: (String) -> Unit) =
            activity.launchShare(channel, action)

        /** The activity's main-thread handler. */
        fun getHandler(activity: ShareAppActivity): Handler = activity.mainHandler

        /**
         * Lets code outside the class route a share item through the private dispatch below, with
         * the same counting and reporting.
         */
        fun handleShareItem(activity: ShareAppActivity, item: ShareItem) = activity.handleShareItem(item)
    }

    val viewModel: ShareAppViewModel by viewModels()

    /**
     * -1 means no id arrived in the intent, and onViewsReady then finishes at once.
     */
    var autoId: Long = -1
    /**
     * Filled from the share data when it arrives. It keys the interaction record and the task
     * update at the end of handleShareItem.
     */
    var news_id: Long = 0

    /**
     * One lazily made dialog shared by showLoading, dismissLoading and onShareUri, so they all
     * check and toggle the same instance.
     */
    val loadingDialog: LoadingDialog by lazy { LoadingDialog() }

    /**
     * Main-looper handler the image render helpers use to queue their completion steps onto the UI
     * thread.
     */
    val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Inflated on first access and then added to secondPanel by hand. ShareImageReadyRunnable
     * synchronizes on this same instance, so it must stay a single lazy value.
     */
    val shareImageViewBing: ViewShareImageScreenshotBinding by lazy {
        ViewShareImageScreenshotBinding.inflate(layoutInflater, binding.secondPanel, false)
            .also { binding.secondPanel.addView(it.root) }
    }

    /**
     * Layout for the black-background image, inflated and attached to secondPanel on first use in
     * the same way.
     */
    val blackViewBing: ConstraintImageTextBinding by lazy {
        ConstraintImageTextBinding.inflate(layoutInflater, binding.secondPanel, false)
            .also { binding.secondPanel.addView(it.root) }
    }
    var imageFile: File? = null
    /**
     * Content URI of a finished share image waiting to be used. onShareUri consumes it once and
     * then clears it.
     */
    var pendingUri: Uri? = null
    /**
     * Parked by onShareUri when an image action is chosen before any URI is pending. Only the
     * latest one is kept.
     */
    var pendingCallback: ((Uri) -> Unit)? = null
    /**
     * Makes the window background transparent so only the dialogs show. The id read here is
     * checked in onViewsReady.
     */
    override fun init() {
        window.setBackgroundDrawableResource(R.color.transparent)
        autoId = intent.getLongExtra("EXTRA_KEY_AUTO_ID", -1L)
    }

    override fun onViewsReady() {
        if (autoId == -1L) {
            finish()
            return
        }
        // Each emitted share bean opens a fresh ShareSheetDialog. A null bean means there is
        // nothing to share and ends the screen.
        viewModel.shareUiLiveData.observe(this) { shareUiBean ->
            if (shareUiBean == null) {
                finish()
                return@observe
            }
            news_id = shareUiBean.news.newsId
            // Video items switch the status bar to black.
            if (shareUiBean.news.objType == ObjTypeEnum.Video.type) {
                window.statusBarColor = ContextCompat.getColor(this@ShareAppActivity, android.R.color.black)
                setLightStatusBar(true)
            }
            ShareSheetDialog().apply {
                news = shareUiBean.news
                lineEnabled = shareUiBean.hasInstallLine
                redditEnabled = shareUiBean.hasInstallReddit
                whatsappEnabled = shareUiBean.hasInstallWhatsapp
                telegramEnabled = shareUiBean.hasInstallTelegram
                nextDoorEnabled = shareUiBean.hasInstallNextDoor
                onShareItemSelected = {
                    handleShareItem(it)
                }
                // Dismissing the sheet finishes the activity.
                onDismissListener = {
                    finish()
                }
                show(supportFragmentManager, ShareSheetDialog::class.java.toString())
            }
        }
        // Requested after the observer is attached, and the result arrives through
        // shareUiLiveData.
        viewModel.getShareUi(autoId)
    }

    fun isFullScreen(): Boolean {
        return false
    }

    override fun createBinding(root: ViewGroup?): ActivityShareAppBinding {
        return ActivityShareAppBinding.inflate(layoutInflater, root, false)
    }

    /**
     * Both callbacks return false so Glide still hands the result to its target. onReady runs for
     * the loaded drawable and never on failure.
     */
    fun createDrawableListener(onReady: (Drawable) -> Unit): RequestListener<Drawable> {
        return object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                onReady(resource)
                return false
            }
        }
    }

    /**
     * Starts a 500x500 Glide load with no view target. The drawable reaches block only through the
     * listener, so a failed load never calls it.
     */
    fun loadCoverDrawable(news: News, block: (Drawable) -> Unit) {
        val requestBuilder = Glide.with(this).asDrawable().load(news.firstImg)
            .listener(createDrawableListener { drawable -> block(drawable) })
        requestBuilder.submit(500, 500)
    }

    /**
     * Makes the screenshot layout visible and, once it has a valid layout, posts
     * ShareImageSetupRunnable to fill and render it. label is passed on as the channel for the QR
     * link. If the current share data holds no news, it returns and nothing is rendered.
     */
    private fun getShareToImageUri(label: String, sizeRatio: Pair<Int, Int>, onGetContentUri: (File, Uri) -> Unit) {
        Log.e("ShareImage", "ShareImage getShareToImageUri start")
        val news = viewModel.shareUiLiveData.value?.news ?: return
        shareImageViewBing.root.isVisible = true
        val target = shareImageViewBing.root
        // A view that is already laid out with no layout pending has final sizes, so setup is
        // queued right away; otherwise it waits for the next layout pass.
        if (ViewCompat.isLaidOut(target) && !target.isLayoutRequested) {
            target.post(ShareImageSetupRunnable(shareImageViewBing, news, this@ShareAppActivity, target, onGetContentUri, sizeRatio,label))
        } else {
            target.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed first so setup is posted once, not on every later layout change.
                    view.removeOnLayoutChangeListener(this)
                    view.post(ShareImageSetupRunnable(shareImageViewBing, news, this@ShareAppActivity, view, onGetContentUri, sizeRatio,label))
                }
            })
        }
    }

    // Same as getShareToImageUri, but renders the black screenshot layout
    private fun getBlackShareImageUri(sizeRatio: Pair<Int, Int>, onGetContentUri: (Uri) -> Unit) {
        val news = viewModel.shareUiLiveData.value?.news ?: return
        // INVISIBLE rather than GONE keeps the view measured and laid out, with a real size to
        // draw, while it is not shown.
        blackViewBing.root.visibility = View.INVISIBLE
        val target = blackViewBing.root
        if (ViewCompat.isLaidOut(target) && !target.isLayoutRequested) {
            target.post(ShareNewsRunnable(blackViewBing, news, this@ShareAppActivity, target, onGetContentUri, sizeRatio))
        } else {
            target.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    view.post(ShareNewsRunnable(blackViewBing, news, this@ShareAppActivity, view, onGetContentUri, sizeRatio))
                }
            })
        }
    }

    fun dismissLoading() {
        if (loadingDialog.isDialogShowing()) {
            loadingDialog.dismissDialog()
        }
    }

    /**
     * Holds the latest image-target dialog opened from ITEM_SHARE_IMAGE, so it stays reachable
     * after show.
     */
    var shareImageDialog: ShareImageToDialog? = null
    /**
     * ITEM_SHARE_IMAGE opens the image-target dialog, whose picks come back into this method, and
     * starts rendering the share image at the same time. Every other item first adds one to the
     * share count and then runs its channel action. All items, ITEM_SHARE_IMAGE included, end with
     * the review flag, the interaction record and the task update.
     */
    private fun handleShareItem(shareItem: ShareItem) {
        when (shareItem) {
            ShareItem.ITEM_SHARE_IMAGE -> {
                UpEventHelper.reportEventWithValue("Sum_Share_Method",
                    "From",
                    "ShareImage")
                ShareImageToDialog().also {
                    it.onShareItemClick = { shareImageItem ->
                        handleShareItem(shareImageItem)
                    }
                    shareImageDialog = it
                }.show(supportFragmentManager, ShareImageToDialog::class.java.toString())
                // Pair(-1, -1) keeps the layout's own height (see saveViewAsImage). Rendering
                // starts while the dialog is still open, so the image can be ready before a target
                // is picked.
                getShareToImageUri(label = "ShareImage",
                    sizeRatio = Pair(-1, -1),
                    onGetContentUri = OnShareImageReady(this))
            }

            else -> {
                viewModel.shareUiLiveData.value?.news?.let { news ->
                    try {
                        // Discuss and Post items keep the count on their inner content object;
                        // other items keep it on the news itself. Any error here is swallowed so
                        // the share still goes ahead.
                        when {
                            news.objType == ObjTypeEnum.Discuss.type -> {
                                news.realElectionContent?.let { it.shareCount = it.shareCount + 1 }
                            }
                            news.objType == ObjTypeEnum.Post.type -> {
                                news.realPostContent?.let { it.shareCount = it.shareCount + 1 }
                            }
                            else -> {
                                news.shareCount += 1
                            }
                        }
                    } catch (e: Throwable) {
                    }
                    // Runs after the count change, even when the increment threw.
                    LikeShareView.updateNewsState(news, false, false)
                }

                when (shareItem) {
                    ShareItem.ITEM_COPY_LINK -> {
                        UpEventHelper.reportEventWithValue("Sum_Share_Method",
                            "From",
                            "Copy")
                        launchShare("CopyLink", CopyLinkAction(this))
                    }

                    ShareItem.ITEM_FACEBOOK -> {
                        UpEventHelper.reportEventWithValue("Sum_Share_Method",
                            "From",
                            "Facebook")
                        launchShare("Facebook", ShareNewsToFacebook(this))
                    }

                    ShareItem.ITEM_FACEBOOK_GROUPS -> {
                        UpEventHelper.reportEventWithValue("Sum_Share_Method",
                            "From",
                            "FacebookGroups")
                        viewModel.shareUiLiveData.value?.news?.let { news ->
                            launchShare("FacebookGroups", ShareNewsToFacebookApp(this, news))
                        }
                    }

                    ShareItem.ITEM_FACEBOOK_MESSENGER -> {
                        UpEventHelper.reportEventWithValue("Sum_Share_Method",
                            "From",
                            "Facebook Messenger")
                        viewModel.shareUiLiveData.value?.news?.let { news ->
                            launchShare("FacebookMessenger", ShareMessengerAction(this, news))
                        }
                    }

                    ShareItem.ITEM_STORIES -> {
                        UpEventHelper.reportEventWithValue("Sum_Share_Method",
                            "From",
                            "FacebookStories")
                        showLoading()
                        // Stories take the screen's aspect. On a 1080x2400 screen, a view 1000 px
                        // wide renders 1000*2400/1080 = 2222 px tall after integer division.
                        getShareToImageUri(label = "FacebookStories",
                            sizeRatio = Pair(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight()),
                            onGetContentUri = ShareStoryAction(this))
                    }

                    ShareItem.ITEM_MORE -> {
                        UpEventHelper.reportEventWithValue("Sum_Share_Method",
                            "From",
                            "More")
                        viewModel.shareUiLiveData.value?.news?.let { news ->
                            launchShare("SystemTxt", ShareNewsAsText(this, news))
                        }
                    }

                    ShareItem.ITEM_EMAIL -> {
                        UpEventHelper.reportEventWithValue("Sum_Share_Method",
                            "From",
                            "Email")
                        viewModel.shareUiLiveData.value?.news?.let { news ->
                            launchShare("Email", ShareNewsByEmail(this, news))
                        }
                    }

                    ShareItem.ITEM_REDDIT -> {
                        UpEventHelper.reportEventWithValue("Sum_Share_Method",
                            "From",
                            "Reddit")
                        viewModel.shareUiLiveData.value?.let {
                            launchShare("Reddit", ShareLinkAction(this, it))
                        }
                    }

                    ShareItem.ITEM_TEXT_MESSAGE -> {
                        UpEventHelper.reportEventWithValue("Sum_Share_Method",
                            "From",
                            "Textmessage")
                        viewModel.shareUiLiveData.value?.news?.let { news ->
                            launchShare("TextMessage", SmsShareAction(this, news))
                        }
                    }

                    ShareItem.ITEM_LINE -> {
                        UpEventHelper.reportEventWithValue("Sum_Share_Method",
                            "From",
                            "Line")
                        viewModel.shareUiLiveData.value?.news?.let { news ->
                            launchShare("Line", LineShareAction(this, news))
                        }
                    }

                    ShareItem.ITEM_NEXT_DOOR -> {
                        UpEventHelper.reportEventWithValue("Sum_Share_Method",
                            "From",
                            "Nextdoor")
                        viewModel.shareUiLiveData.value?.news?.let { news ->
                            launchShare("NextDoor", NextdoorShareFallback(this, news))
                        }
                    }

                    ShareItem.ITEM_WHATSAPP -> {
                        UpEventHelper.reportEventWithValue("Sum_Share_Method",
                            "From",
                            "WhatsApp")
                        viewModel.shareUiLiveData.value?.news?.let { news ->
                            launchShare("WhatApp", WhatsAppShareAction(this, news))
                        }
                    }

                    ShareItem.ITEM_TELEGRAM -> {
                        UpEventHelper.reportEventWithValue("Sum_Share_Method",
                            "From",
                            "Telegram")
                        viewModel.shareUiLiveData.value?.news?.let { news ->
                            launchShare("Telegram", ShareFallbackAction(this, news))
                        }
                    }

                    ShareItem.ITEM_TWITTER -> {
                        UpEventHelper.reportEventWithValue("Sum_Share_Method",
                            "From",
                            "Twitter")
                        viewModel.shareUiLiveData.value?.news?.let { news ->
                            launchShare("Twitter", ShareFallbackAction2(this, news))
                        }
                    }
                    ShareItem.ITEM_INSTAGRAM -> {
                        UpEventHelper.reportEventWithValue("Sum_Share_Method",
                            "From",
                            "Instagram")
                        viewModel.shareUiLiveData.value?.news?.let { news ->
                            showLoading()
                            // A 4:5 ratio makes the image height 1.25 times its width, so 1000 px
                            // wide gives 1250 px tall.
                            getBlackShareImageUri(sizeRatio = Pair(4, 5),
                                onGetContentUri = InstagramImageCallback(this, news))
                        }
                    }

                    ShareItem.ITEM_IMAGE_SAVE -> {
                        UpEventHelper.reportEventWithValue("Sum_Share_Method",
                            "From",
                            "Saveimage")
                        Log.e("ShareImage", "ShareImage shareImageSave >>")
                        // Image items go through onShareUri, which waits for the rendered image if
                        // it is not ready yet.
                        onShareUri(ShareImageFileLoader(this))
                    }

                    ShareItem.ITEM_IMAGE_MESSAGE -> {
                        UpEventHelper.reportEventWithValue("Sum_Share_Method",
                            "From",
                            "Textmessage")
                        onShareUri(ImageShareAction(this))
                    }

                    ShareItem.ITEM_IMAGE_FACEBOOK -> {
                        UpEventHelper.reportEventWithValue("Sum_Share_Method",
                            "From",
                            "Facebook")
                        onShareUri(FacebookShareAction(this))
                    }

                    ShareItem.ITEM_IMAGE_FACEBOOK_MESSENGER -> {
                        UpEventHelper.reportEventWithValue("Sum_Share_Method",
                            "From",
                            "Facebook Messenger")
                        onShareUri(ShareFacebookMessengerHandler(this))
                    }

                    ShareItem.ITEM_IMAGE_TWITTER -> {
                        UpEventHelper.reportEventWithValue("Sum_Share_Method",
                            "From",
                            "Twitter")
                        onShareUri(ShareTwitterHandler(this))
                    }

                    ShareItem.ITEM_IMAGE_TELEGRAM -> {
                        UpEventHelper.reportEventWithValue("Sum_Share_Method",
                            "From",
                            "Telegram")
                        onShareUri(ShareTelegramHandler(this))
                    }

                    ShareItem.ITEM_IMAGE_MORE -> {
                        UpEventHelper.reportEventWithValue("Sum_Share_Method",
                            "From",
                            "More")
                        onShareUri(ShareImageChooser(this))
                    }

                    else -> {}
                }
            }
        }

        // A failure writing the flag is ignored so the statistics below still run.
        try {
            MMKV.defaultMMKV().encode("grade_review_from_share_action", true)
        } catch (ex: Exception) {
            ex.toString()
        }
        //记录互动统计
        UpEventHelper.recordInterAct("${news_id}_share")
        //触发任务
        updateTaskItem(TaskEnum.SHARE, news_id)
    }

    /** Same as launchShare, for the image actions outside this class. */
    fun requestShareUrl(channel: String, action: (String) -> Unit) = launchShare(channel, action)

    /**
     * Runs in the activity's lifecycle scope: the link is fetched on IO, then action runs on the
     * main thread. If the activity is destroyed first, the coroutine is cancelled and action never
     * runs.
     */
    private fun launchShare(channel: String, action: (String) -> Unit) {
        lifecycleScope.launch(Dispatchers.Main) {
            action(getShareUrl(channel))
        }
    }

    /**
     * Switches to IO itself, so callers on any dispatcher can use it. The link for the channel
     * comes from realGetShareUrl.
     */
    suspend fun getShareUrl(channel: String): String = withContext(Dispatchers.IO) {
        realGetShareUrl(this@ShareAppActivity, channel)
    }

    /**
     * Draws the view into an ARGB bitmap on the main thread, since view drawing needs it, then
     * writes a PNG on IO. Returns compress's result, or false on any exception, such as
     * createBitmap throwing on a zero width or height. PNG is lossless, so the quality of 100 is
     * ignored.
     */
    suspend fun saveViewAsImage(view: View, file: File, sizeRatio: Pair<Int, Int>): Boolean {
        Log.e("ShareImage", "ShareImage saveViewAsImage start")
        return withContext(Dispatchers.Main) {
            try {
                val width = view.width
                // A positive ratio fixes the image height relative to the view width
                val height = if (sizeRatio.first > 0 && sizeRatio.second > 0) {
                    width * sizeRatio.second / sizeRatio.first
                } else {
                    view.height
                }
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                withContext(Dispatchers.IO) {
                    FileOutputStream(file).use { out ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                    }
                }
            } catch (e: Exception) {
                false
            }
        }
    }

    private fun onShareUri(block: (Uri) -> Unit) {
        // 如果pendingUri已有值，直接使用
        val uri = pendingUri
        if (uri != null) {
            if (loadingDialog.isDialogShowing()) loadingDialog.dismissDialog()
            block(uri)
            // Cleared after use, so each rendered URI serves only one action.
            pendingUri = null
            return
        }
        // 否则挂回调并显示loading
        showLoading()
        // Replaces any earlier parked callback, so only the most recent image action runs when the
        // URI arrives.
        pendingCallback = { readyUri ->
            if (loadingDialog.isDialogShowing()) loadingDialog.dismissDialog()
            block(readyUri)
        }
    }

    fun showLoading() {
        if (!loadingDialog.isDialogShowing()) {
            loadingDialog.showDialog(supportFragmentManager)
        }
    }
}
