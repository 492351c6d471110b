/*
 * Lets the user report a comment under one of four reasons or hide it locally, logging an
 * analytics event with an object type for each step. setupViews loads the news item on an IO
 * coroutine, which lets reportObjType refine that type, and builds the tip text with a tappable
 * guidelines link. Reason taps pass a code to the imported submitReport, aliased sendReport;
 * hiding stores the comment in two local tables, then posts HiddenCommentEvent. onDismiss logs a
 * close event unless submitted is already set.
 */
package ui.dialog

import android.content.DialogInterface
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.HiddenCommentEvent
import com.zaldatix.android.brivobex.db.NewsDb
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.comment.AllCommunityGuidelinesActivity
import app.binding.DialogReportCommentBinding
import app.bus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.repository.offline.NewsRepository
import app.util.ColoredClickSpan
import app.util.UpEventHelper
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.db.NewsBlackItemEntity
import com.zaldatix.android.brivobex.model.CommentRecord
import ui.dialog.submitReport as sendReport

class ReportCommentDialog(
    internal val objType: Int = 0,
    internal val newsId: Long = 0,
    internal val commentId: Long = 0,
    internal val authorId: Long = 0,
) : BaseDialogFragment<ViewBinding>() {

    /**
     * Stays null until the load in setupViews finishes; until then reportObjType falls back to
     * objType.
     */
    private var news: News? = null

    /**
     * Set only when a reason is picked or the comment is hidden, so onDismiss can tell a real
     * submission from a plain close.
     */
    internal var submitted = false
    internal val reportState by lazy { LoadingDialog() }

    /**
     * Taken from the application context, so it is available as soon as the dialog is constructed,
     * before it is attached.
     */
    internal val db: NewsDb = NewsDb.getDatabase(NewsApplication.appContext())

    /** The reply reported (the callers pass it as authorId); 0 when the comment itself is reported. */
    internal var replyId = authorId

    /** After a report went through, the comment is hidden here too (stored, then announced). */
    internal suspend fun publishHiddenEvent() = hideComment()

    /**
     * Both rows are written on IO before the event is posted, so listeners that read the database
     * already see the comment hidden. When no bus instance exists, the rows are kept but nothing
     * is announced.
     */
    private suspend fun hideComment() {
        withContext(Dispatchers.IO) {
            db.newsDao().addToNewsBlackSet(
                NewsBlackItemEntity(
                    newsId = newsId,
                    commentId = commentId,
                    reportTime = System.currentTimeMillis(),
                    type = 1))
            db.commentRecordDao().insertComment(CommentRecord(newsId, commentId, replyId, show = 0))
        }
        val event = HiddenCommentEvent(newsId, commentId, authorId)
        EventBusHolder.instance.value
            ?.post(false, HiddenCommentEvent::class.java.name, event)
    }

    /**
     * Runs for every dismissal, including back and outside taps, so only paths that set submitted
     * first skip the close event.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (!submitted) {
            UpEventHelper.report("Comment_Report_Close_Click", "ObjType", reportObjType())
        }
        super.onDismiss(dialog)
    }

    override fun createBinding(): ViewBinding {
        return DialogReportCommentBinding.inflate(LayoutInflater.from(context))
    }

    override fun setupViews() {
        // Comment_Report is sent after the news lookup, so its ObjType can already reflect the
        // news type.
        lifecycleScope.launch(Dispatchers.IO) {
            news = NewsRepository(db).getNews(newsId)
            UpEventHelper.report("Comment_Report", "ObjType", reportObjType())
        }

        (binding as DialogReportCommentBinding?)?.apply {
            val tipStr = getString(R.string.App_Comment_Remove)
            val guideStr = getString(R.string.App_Comment_Guide)
            // The guidelines text is put into the placeholder of the removal tip.
            val tip = tipStr.format(guideStr)
            val sp = SpannableString(tip)
            val span = ColoredClickSpan(ContextCompat.getColor(requireContext(), R.color.t6)) {
                UpEventHelper.report("Comment_Report_CommunityGuidelines_Click", "ObjType", reportObjType())
                AllCommunityGuidelinesActivity.start(requireActivity(), false)
            }
            // The span range relies on guideStr appearing in the formatted tip; indexOf takes its
            // first occurrence. For example, tip "See Guide here" with guide "Guide" gives offsets
            // 4 to 9.
            val guidelineStartOffset = tip.indexOf(guideStr)
            sp.setSpan(span,
                guidelineStartOffset,
                guidelineStartOffset + guideStr.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // Link movement is set so taps on the span's text are passed to the span.
            tvTip.movementMethod = LinkMovementMethod.getInstance()
            tvTip.text = sp
        }
    }

    override fun setupListeners() {
        (binding as DialogReportCommentBinding?)?.apply {
            actionClose.setOnDebouncedClickListener {
                dismiss()
            }
            // Reason codes: 1 for violence, 2 for abuse, 3 for hate speech, 4 for fraud or spam.
            tvViolence.setOnDebouncedClickListener {
                UpEventHelper.report("Comment_Report_ViolenceCrime_Click", "ObjType", reportObjType())
                submitReport(1)
            }
            tvSafety.setOnDebouncedClickListener {
                UpEventHelper.report("Comment_Report_AbuseVulgarities_Click", "ObjType", reportObjType())
                submitReport(2)
            }
            tvContent.setOnDebouncedClickListener {
                UpEventHelper.report("Comment_Report_HateSpeechBias_Click", "ObjType", reportObjType())
                submitReport(3)
            }
            tvIntegrity.setOnDebouncedClickListener {
                UpEventHelper.report("Comment_Report_FraudSpam_Click", "ObjType", reportObjType())
                submitReport(4)
            }
            tvHide.setOnDebouncedClickListener {
                UpEventHelper.report("Comment_Report_HideThisComment_Click", "ObjType", reportObjType())
                // Set before dismiss so onDismiss does not also log a close.
                submitted = true
                // Launched in the activity's scope, so hiding goes on after dismiss on the next
                // line tears the dialog down.
                requireActivity().lifecycleScope.launch {
                    hideComment()
                }
                dismiss()
            }
        }
    }

    // Event value: "3" for history-today items, "4" for short videos, otherwise the given type.
    fun reportObjType(): String {
        // The local copy of the mutable property allows the smart cast to non-null below.
        val news = news
        if (news != null) {
            return when {
                news.type == "historyToday" -> "3"
                news.isShortVideo() -> "4"
                else -> objType.toString()
            }
        }
        return objType.toString()
    }

    private fun submitReport(reason: Int) {
        // Also uses the activity's scope, so the report is not cancelled when the dialog is
        // dismissed.
        requireActivity().lifecycleScope.launch {
            sendReport(reason)
        }
    }
}
