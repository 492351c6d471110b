/*
 * Screen for writing a comment on a news item, or a reply to an existing comment, with a send
 * button, location and anonymous toggles, and an input box that can be expanded. init reads the
 * target ids and reply details from the intent extras, loads the news item from the local database
 * in the background, and wires every view. A tap on send first checks that the community
 * guidelines were accepted and that the text is valid. It then shows the loading dialog and hands
 * the text to addComment when commentId is -1, or to AddReplyCoroutine otherwise. onReplySuccess,
 * onCommonSuccess and onCommonFailed close that same dialog, held in guidelineDialog, and only a
 * success finishes the screen.
 */
package com.zaldatix.android.brivobex.ui.comment

import app.comment.addComment
import app.comment.AddReplyCoroutine
import app.net.errors.UserSession
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import app.selnetix.BaseActivity2
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.AddReplyEvent
import com.zaldatix.android.brivobex.core.eventbus.postEvent
import com.zaldatix.android.brivobex.db.NewsDb
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.model.ThirdAuthModel
import com.zaldatix.android.brivobex.network.event.NewsEvent
import com.zaldatix.android.brivobex.network.event.NewsInterActiveEnum
import com.zaldatix.android.brivobex.network.rsp.comment.ReplyComment
import com.tencent.mmkv.MMKV
import app.util.ColoredClickSpan
import app.util.NewsCoroutines
import app.util.PrefsStore
import app.util.UpEventHelper
import app.util.CommentTextUtils
import app.util.hideKeyboard
import app.util.setOnDebouncedClickListener
import app.util.NewsUiUtils.showToastResource
import app.binding.AcNewsCommentBinding
import ui.dialog.CommunityGuidelinesDialog
import ui.dialog.LoadingDialog
import display.ScreenUtil
import json.JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.repository.offline.NewsRepository
import app.task.coroutines.TaskEnum
import app.task.coroutines.updateTaskItem

class NewsCommentActivity : BaseActivity2<AcNewsCommentBinding>() {

    /**
     * Filled in from the database by a background job started in init, so it stays null until that
     * job ends and also when no row matches newsId; onCommonSuccess must cope with null.
     */
    var news: News? = null
    override fun createBinding(container: ViewGroup?): AcNewsCommentBinding = AcNewsCommentBinding.inflate(layoutInflater,container,false)

    override fun onViewsReady() {

    }

    /**
     * Compared with ObjTypeEnum.Video.type in onResume, and reported as the event type in
     * onCommonSuccess when the news item is neither historyToday nor a short video.
     */
    var objType = 0
    var newsId = 0L
    var replyId = 0L
    var replyUserId = 0L
    /**
     * Toggled by the location row and saved under "last_add_comment_is_show_location"; init reads
     * it back under that key, and buildReplyComment only adds the city when it is true.
     */
    var isShowLocation = false
    var isAnonymous = false
    var guidelineDialog: LoadingDialog? = null
    /**
     * -1, the default when the extra is missing, selects a new top-level comment on send; any
     * other value sends a reply to that comment.
     */
    var commentId = -1L
    var sentCommentId: Long = -1L
    var replyContent = ""
    var replyName = ""
    /**
     * Going past this length only shows a warning toast in the text watcher; the send button stays
     * enabled.
     */
    val commentMaxLength = 1000

    /**
     * One set serves the whole screen, so onDestroy can strip its listeners and cancel it if the
     * guide animation is still running.
     */
    val animatorSet = AnimatorSet()

    companion object {
        private const val EX_KEY_COMMENT_ID = "EX_KEY_COMMENT_ID"
        private const val EX_KEY_NEWS_ID = "EX_KEY_NEWS_ID"
        private const val EX_KEY_OBJ_TYPE = "EX_KEY_OBJ_TYPE"
        private const val EX_KEY_REPLY_ID = "EX_KEY_REPLY_ID"
        private const val EX_KEY_REPLY_CONTENT = "EX_KEY_REPLY_CONTENT"
        private const val EX_KEY_REPLY_NAME = "EX_KEY_REPLY_NAME"
        private const val EX_KEY_REPLY_USER_ID = "EX_KEY_REPLY_USER_ID"
        private const val EX_KEY_DELAY_MILLIS = "EX_KEY_DELAY_MILLIS"
    }

    override fun shouldSetWindowBackground(): Boolean {
        return false
    }

    override fun shouldShowToolbar() = false

    /**
     * Runs the setup in order: intent extras, the background news load, then view wiring, the
     * send-button state, the one-time guide and the saved toggles; the keyboard request comes
     * last.
     */
    override fun init() {
        intent?.let {
            objType = it.getIntExtra(EX_KEY_OBJ_TYPE, 0)
            newsId = it.getLongExtra(EX_KEY_NEWS_ID, 0)
            commentId = it.getLongExtra(EX_KEY_COMMENT_ID, -1)
            replyContent = it.getStringExtra(EX_KEY_REPLY_CONTENT) ?: ""
            replyName = it.getStringExtra(EX_KEY_REPLY_NAME) ?: ""
            replyUserId = it.getLongExtra(EX_KEY_REPLY_USER_ID, 0)
            replyId = it.getLongExtra(EX_KEY_REPLY_ID, 0)
            val delayMillis = it.getLongExtra(EX_KEY_DELAY_MILLIS, 200)
        }
        // Runs on IO because the lookup hits the database; news is assigned from that thread with
        // no later callback, so readers see null until it finishes.
        lifecycleScope.launch(Dispatchers.IO) {
            val newsRepo = NewsRepository(NewsDb.getDatabase(this@NewsCommentActivity))
           news = newsRepo.getNewsById(newsId)
        }
        with(binding) {
            // Accepted guidelines hide the tip. Otherwise the tip shows the formatted sentence,
            // and only the guide text inside it is made clickable to open the guidelines dialog.
            if (PrefsStore.getFlag("is_agree_community_guidelines")) {
                tvTip.visibility = View.GONE
            } else {
                tvTip.visibility = View.VISIBLE
                val spString = getString(R.string.App_Comment_Guideline_Accept)
                val enString = getString(R.string.App_Comment_Guide)
                val tipString = String.format(spString, enString)
                val spanString = SpannableString(tipString)
                // The span covers the first place where the guide string appears inside the
                // formatted accept sentence, from its start index to start plus its length.
                spanString.setSpan(
                    ColoredClickSpan(ContextCompat.getColor(this@NewsCommentActivity, R.color.t6)) {

                        CommunityGuidelinesDialog().apply {
                            agreeListener = {
                                tvTip.visibility = View.GONE
                                MMKV.defaultMMKV().encode("is_agree_community_guidelines", true)
                                showKeyboard(etComment)
                            }
                            dismissListener = app.base.DismissListener {
                                showKeyboard(etComment)
                            }
                        }.also {
                            it.show(
                                supportFragmentManager,
                                ""
                            )
                        }
                    },
                    tipString.indexOf(enString, 0),
                    tipString.indexOf(enString, 0).plus(enString.length),
                    0
                )
                tvTip.text = spanString
                tvTip.movementMethod = LinkMovementMethod.getInstance()
                tvTip.highlightColor = ContextCompat.getColor(this@NewsCommentActivity, android.R.color.transparent)
            }
            // A tap on the dimmed area around the panel closes the keyboard, then finishes 200 ms
            // later, so the keyboard is hidden before the window goes away.
            clRootContent.setOnDebouncedClickListener {
                hideKeyboard()
                it.postDelayed({
                    finish()
                }, 200)
            }
            // A clickable panel takes its own taps, so touches inside the input area do not reach
            // clRootContent and close the screen.
            clContent.isClickable = true
            // The new value is saved before the view is redrawn; a failed write is swallowed, so
            // the toggle still flips for this session.
            viewLocationClick.setOnDebouncedClickListener {
                isShowLocation = !isShowLocation
                try {
                    MMKV.defaultMMKV()
                        .encode("last_add_comment_is_show_location", isShowLocation)
                } catch (e: Exception) {
                    e.toString()
                }
                updateLocationView()
            }
            viewAnonymousClick.setOnDebouncedClickListener {
                isAnonymous = !isAnonymous
                try {
                    MMKV.defaultMMKV()
                        .encode("last_add_comment_is_anonymous", isAnonymous)
                } catch (e: Exception) {
                    e.toString()
                }
                updateAnonymousView()
            }
            // Expands the editor: the height limits come off, the panel fills its parent, and the
            // big icon is swapped for the small one.
            ivBig.setOnDebouncedClickListener {
                with(ivBig) {
                    visibility = View.GONE
                }
                with(ivSmall) {
                    visibility = View.VISIBLE
                }
                with(etComment) {
                    maxHeight = Integer.MAX_VALUE
                    minHeight = 0
                }
                clContent.updateLayoutParams {
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                etComment.updateLayoutParams {
                    height = 0
                }
            }
            // Collapses back to a box between 70 dp and 126 dp high that wraps its content, which
            // undoes every change of the expand handler.
            ivSmall.setOnDebouncedClickListener {
                with(etComment) {
                    maxHeight = ScreenUtil.dpToPx(126f)
                    minHeight = ScreenUtil.dpToPx(70f)
                }
                clContent.updateLayoutParams {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                etComment.updateLayoutParams {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                with(ivBig) {
                    visibility = View.VISIBLE
                }
                with(ivSmall) {
                    visibility = View.GONE
                }
            }
            etComment.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Send is enabled only for text that is non-empty and passes checkContentValid
                // with no toast. For example, "Hi!" enables it, while "???" or "   " disables it
                // and greys the button again.
                override fun afterTextChanged(s: Editable?) {
                    if (s.isNullOrEmpty().not() && checkContentValid(false)) {
                        with(tvSend) {
                            setTextColor(Color.parseColor("#ffffff"))
                            setBackgroundResource(R.drawable.bg_radius4_c5)
                            isEnabled = true
                        }
                        // Past 1000 characters this toast repeats on every edit, while the button
                        // stays enabled.
                        if ((s?.length ?: 0) > commentMaxLength) {
                            showToastResource(R.string.App_Comment_Characters)
                        }
                    } else {
                        with(tvSend) {
                            setBackgroundResource(R.drawable.bg_radius4_c2)
                            setTextColor(ContextCompat.getColor(context, R.color.c3))
                            isEnabled = false
                        }
                    }

                }

            })
            // The guideline flag is read straight from MMKV at tap time, so agreeing in the tip's
            // dialog takes effect at once; a failed read counts as not agreed.
            tvSend.setOnDebouncedClickListener {
                val isAgreed = try {
                    MMKV.defaultMMKV().decodeBool("is_agree_community_guidelines", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
                // Not agreed means only the dialog is shown and nothing is sent; agreeing hides
                // the tip but does not send, so the user must tap send again.
                if (isAgreed.not()) {
                    CommunityGuidelinesDialog().apply {
                        agreeListener = {
                            tvTip.visibility = View.GONE
                            MMKV.defaultMMKV().encode("is_agree_community_guidelines", true)
                        }
                        setOnDismissListener {

                        }
                    }.also {
                        it.show(
                            supportFragmentManager
                        )
                    }
                } else {
                    // Sending runs in NewsCoroutines.scope rather than lifecycleScope. The loading
                    // dialog is switched to Main to show, and it is dismissed by the success or
                    // failure paths.
                    NewsCoroutines.scope.launch {
                        // The check is run again with toasts, so invalid text stops the send
                        // before the loading dialog appears.
                        if (!checkContentValid(true)) return@launch
                        withContext(Dispatchers.Main) {
                            showReplyDialog()
                        }
                        // The text is read after the dialog shows, so it is the content at that
                        // moment that gets sent.
                        val content = etComment.text.toString()
                        try {
                            // A reply to an existing comment is also broadcast to the reply list
                            if (commentId == -1L) {
                                addComment(this@NewsCommentActivity, content)
                            } else {
                                AddReplyCoroutine(content)
                            }
                        } catch (e: Exception) {
                            // Any exception from either send call only closes the loading dialog;
                            // the screen and the typed text stay for a retry.
                            onCommonFailed()
                        }
                    }
                }
            }
            // Without a reply name the hint asks for a new comment; with one, the hint names the
            // person being answered.
            if (replyName.isEmpty()) {
                etComment.setHint(R.string.App_Comment_Add)
            } else {
                etComment.hint = getString(R.string.App_Comment_Reply_Someone, replyName)
            }
            // Starts disabled with the same grey style as the watcher's disabled branch, because
            // the field is empty at this point.
            tvSend.isEnabled = false
            tvSend.setBackgroundResource(R.drawable.bg_radius4_c2)
            tvSend.setTextColor(ContextCompat.getColor(tvSend.context, R.color.c3))

            // The guide plays only once, because the flag is written right after the animation
            // starts.
            if (!PrefsStore.getFlag("has_show_add_comment_guid")) {
                vGuid.alpha = 0f
                tvGuid.alpha = 0f
                vGuid.visibility = View.VISIBLE
                tvGuid.visibility = View.VISIBLE
                // The five alpha keyframes are spread evenly over the 4000 ms: it fades in during
                // 0–1000 ms, holds at full from 1000 to 3000 ms, and fades out during 3000–4000
                // ms.
                animatorSet.playTogether(
                    ObjectAnimator.ofFloat(vGuid, View.ALPHA, 0f, 1f, 1f, 1f, 0f),
                    ObjectAnimator.ofFloat(tvGuid, View.ALPHA, 0f, 1f, 1f, 1f, 0f),
                )
                animatorSet.duration = 4000
                animatorSet.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // The end callback can fire after the activity has started closing, so the
                        // views are hidden only while it is alive.
                        if (!isDestroyed && !isFinishing) {
                            vGuid.visibility = View.GONE
                            tvGuid.visibility = View.GONE
                        }
                    }
                })
                animatorSet.start()
                PrefsStore.putBoolean("has_show_add_comment_guid", true)

            }

            // The anonymous flag is not restored here, so it always starts false, while the
            // location choice comes back from the saved key.
            isShowLocation =
                PrefsStore.getBooleanOrDefault("last_add_comment_is_show_location", false)
            updateLocationView()
            updateAnonymousView()
            // Waiting for the first pre-draw means the field is attached and laid out before the
            // keyboard is requested for it.
            etComment.doOnPreDraw {
                showKeyboard(etComment)
            }
        }

    }

    /**
     * Listeners are removed before cancel because cancel also fires onAnimationEnd; removing them
     * first keeps that callback from touching views during teardown.
     */
    override fun onDestroy() {
        with(animatorSet) {
            removeAllListeners()
            if (isRunning) {
                cancel()
            }
        }
        binding.clContent.animate()?.apply {
            cancel()
        }
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            binding.etComment.windowToken,
            0
        )
        super.onDestroy()
    }

    /**
     * Video items get a black status bar with the light setting applied, every time the screen
     * resumes.
     */
    override fun onResume() {
        super.onResume()
        if (objType == ObjTypeEnum.Video.type) {
            window.statusBarColor = ContextCompat.getColor(this, android.R.color.black)
            setLightStatusBar(true)
        }
    }

    /**
     * Registered as a field initializer, so registration happens while the activity is being
     * built, before it starts, as the result API requires; results go to MultiCallback.
     */
    val loginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            app.dispatch.MultiCallback(this, 8).onActivityResult(it)
        }

    /** The loading dialog shown while a login started from this screen runs. */
    var loginDialog: LoadingDialog? = null

    /** After a login (or its cancel) the keyboard comes back to the comment field. */
    fun onLoginFinished() = postShowKeyboard()

    /**
     * Each preference write has its own try, so a failure saving the content does not skip saving
     * the time. The reply event is posted before the shared success path, which closes the screen.
     */
    internal suspend fun onReplySuccess(content: String, comment: ReplyComment) {
        try {
            MMKV.defaultMMKV().encode("last_news_add_reply_content", content)
        } catch (e: Exception) {
            e.toString()
        }
        val currentTimeMillis = System.currentTimeMillis()
        try {
            MMKV.defaultMMKV().encode("last_news_add_reply_time", currentTimeMillis)
        } catch (e: Exception) {
            e.toString()
        }
        postEvent(AddReplyEvent(comment))
        onCommonSuccess()
    }

    /**
     * Builds the reply for local display from the current user and the reply fields taken from the
     * intent. The name, avatar and city are resolved here, and the time is now.
     */
    internal fun buildReplyComment(content: String): ReplyComment {
        val user = UserSession.getUser()
        val authModel = try {
            // A missing or unreadable auth string becomes "", and Gson returns null for empty
            // input, so authModel is null rather than an error.
            val json = try {
                MMKV.defaultMMKV().decodeString("third_auth_key") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            JsonUtils.getGson().fromJson(json, ThirdAuthModel::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        // With no user, or a user without a photo, the third-party avatar is used; if that is also
        // missing, the empty string is passed below.
        var photo: String? = user?.photo ?: ""
        if (photo.isNullOrEmpty()) {
            photo = authModel?.avatar
        }
        // The third-party name wins. Otherwise the name is "U" plus the masked user id, which
        // becomes just "U" plus the masked empty string when there is no user.
        val name = authModel?.name ?: ("U" + CommentTextUtils.maskContent(user?.id?.toString() ?: ""))
        // The city is sent only when the location toggle is on, and the same flag is also passed
        // below as 1 or 0.
        val userCityShow = if (isShowLocation) user?.cityShow ?: "" else ""
        return ReplyComment(
            10000L, newsId, commentId, replyId, replyName, replyUserId, replyContent, content,
            1, name, photo ?: "", 0, 0, if (isShowLocation) 1 else 0, userCityShow,
            System.currentTimeMillis(), 0, user?.id ?: 0L
        )
    }

    /**
     * 发布评论成功
     */
    suspend fun onCommonSuccess() {
        // Records the interaction and updates the COMMENT task with sentCommentId as it stands;
        // this happens before switching to Main.
        UpEventHelper.recordInterAct(sentCommentId.toString())
        updateTaskItem(TaskEnum.COMMENT, sentCommentId)

        withContext(Dispatchers.Main) {
            guidelineDialog?.dismiss()
            // Example: a news item of type "historyToday" reports "3", and a short video reports
            // "4". Anything else, including a null news item, reports objType as a string.
            var type =
                when {
                    news?.type == "historyToday" -> {
                        "3"
                    }

                    news?.isShortVideo() == true -> {
                        "4"
                    }

                    else -> {
                        objType.toString()
                    }
                }
            UpEventHelper.reportEventWithValue("Comment_Sent", "ObjType", type)
            // No news event is sent while news is still null, for example when the background load
            // has not finished.
            news?.let {
                NewsEvent.onNewsEvent(it, NewsInterActiveEnum.ActionComment)
            }
            showToastResource(R.string.App_Comment_Success)
            finish()
        }
    }

    /**
     * After a send that failed or got no answer: the news item is read again from the store and
     * the loading dialog is closed.
     */
    internal suspend fun fetchNewsInfo() {
        // Reloaded on the caller's dispatcher, then the failure path closes the loading dialog.
        news = NewsRepository(NewsDb.getDatabase(this)).getNewsById(newsId)
        onCommonFailed()
    }

    /**
     * 发布评论失败
     */
    private suspend fun onCommonFailed() {
        // Only the dialog is dismissed; the activity is not finished, so the user can edit and
        // send again.
        withContext(Dispatchers.Main) {
            guidelineDialog?.dismiss()
        }
    }

    /**
     * 校验评论内容是否合法
     * @return true 合法  false 非法
     */
    fun checkContentValid(needToast: Boolean): Boolean {
        // Returns true only when the trimmed text is not made up entirely of ASCII punctuation.
        // "?!" fails, but "! !" passes because the inner space is not punctuation.
        val content = binding.etComment.text?.toString() ?: ""
        val trim = content.trim()
        if (trim.isEmpty()) {
            if (needToast) {
                showToastResource(R.string.App_Comment_empty)
            }
        } else {
            if (Regex("\\p{Punct}+").matches(trim)) {
                if (needToast) {
                    showToastResource(R.string.App_Comment_Correct)
                }
            } else {
                return true
            }
        }
        return false
    }

    fun showReplyDialog() {
        // The dialog is created once and reused, so every dismiss call refers to the same
        // instance.
        guidelineDialog = guidelineDialog ?: LoadingDialog()
        // Before the first show the inner dialog is null, which counts as not showing; repeated
        // taps do not stack a second dialog.
        if (guidelineDialog?.dialog?.isShowing != true) {
            guidelineDialog?.show(supportFragmentManager)
        }
    }

    /**
     * Focus is requested first, because the input method only opens for a focused view; any
     * failure is printed and ignored.
     */
    fun showKeyboard(et: View) {
        try {
            et.requestFocus()
            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                et,
                InputMethodManager.SHOW_IMPLICIT
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * On shows the filled background with the check icon; off shows the outlined background, and
     * resource 0 clears the icon.
     */
    fun updateAnonymousView() {
        binding.run {
            if (isAnonymous) {
                ivAnonymous.setBackgroundResource(R.drawable.bg_radius2_c5)
                ivAnonymous.setImageResource(R.drawable.icon_line_determine)
            } else {
                ivAnonymous.setBackgroundResource(R.drawable.bg_r2_stroke_c3)
                ivAnonymous.setImageResource(0)
            }
        }
    }

    /**
     * Same two styles as the anonymous row, driven by isShowLocation.
     */
    fun updateLocationView() {
        binding.run {
            if (isShowLocation) {
                ivLocation.setBackgroundResource(R.drawable.bg_radius2_c5)
                ivLocation.setImageResource(R.drawable.icon_line_determine)
            } else {
                ivLocation.setBackgroundResource(R.drawable.bg_r2_stroke_c3)
                ivLocation.setImageResource(0)
            }
        }
    }

    /**
     * runOnUiThread runs at once on the main thread and posts otherwise, so this can be called
     * from any thread.
     */
    fun postShowKeyboard() {
        runOnUiThread {
            showKeyboard(binding.etComment)
        }
    }
}
