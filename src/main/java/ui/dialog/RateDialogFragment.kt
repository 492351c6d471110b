/*
 * Runs a five-star rating prompt as a dialog fragment. show decides from stored timestamps and
 * flags whether the prompt appears or whether the turn passes to dialogQueue, and onDismiss writes
 * the dismiss time that later show calls compare against. createBinding inflates layout_rate into
 * a ContentBinding, and setupListeners wires the stars, close, store and feedback-submit actions.
 * On the first pre-draw all five stars pop in one after another, then the looping hand hint
 * starts. Tapping a star replays the pop-in up to that star and then runs DelayedLaunchRunnable;
 * the close and store actions both end through finishRating, and showDismissTimer is the state a
 * click handler leaves for onDismiss.
 */
package ui.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.text.TextWatcher
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.base.BaseDialogFragment
import app.binding.ContentBinding
import ui.dialog.ScrollTask
import app.util.dpToPx
import app.util.AppLauncher
import app.util.UpEventHelper as Analytics
import app.util.DateHelper
import app.util.KeyboardWatcher
import app.util.PopupQueue
import app.util.PrefsStore
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.R
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.dialog.BindingTouchListener
import ui.dialog.ScrollListener
import ui.dialog.ClosePopCoroutine

class RateDialogFragment : BaseDialogFragment<ContentBinding>() {

    /**
     * The setter is renamed on the JVM because the property's generated setDialogQueue would
     * otherwise have the same JVM signature as the explicit setDialogQueue function below.
     */
    @set:JvmName("setDialogQueueValue")
    var dialogQueue: PopupQueue? = null
    /**
     * Sent as the "From" value with every analytics event this dialog reports.
     */
    var source: String = ""
    /**
     * Starts at -1, which falls to the default close event; 0 and feedbackStar select the
     * five-star and feedback close events instead.
     */
    var selectedStar: Int = -1
    /**
     * Last keyboard state seen from KeyboardWatcher, used to scroll only when the keyboard goes
     * from hidden to shown and to scroll on a tap when it is already up.
     */
    var keyboardVisible: Boolean = false
    /**
     * Chooses the onDismiss branch: true keeps the first dismiss time, while false, set by the
     * store action, clears it and marks the supplement flag.
     */
    var showDismissTimer = true
    val feedbackStar = 1

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnKeyListener(DialogKeyListeners.dismissOnBack)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The hand animation repeats indefinitely, so it is cancelled here; reading handAnimator
        // may also build it if it was never used before.
        try {
            if (handAnimator.isRunning) {
                handAnimator.cancel()
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        if (showDismissTimer) {
            val lastDismissTime = try {
                MMKV.defaultMMKV().decodeLong("grade_review_dismiss_time")
            } catch (e: Exception) {
                e.toString()
                0L
            }

            // Only the first dismissal is stored; once a nonzero time exists, later dismissals
            // leave it unchanged.
            if (lastDismissTime == 0L) {
                val dismissTime = System.currentTimeMillis()
                try {
                    MMKV.defaultMMKV().encode("grade_review_dismiss_time", dismissTime)
                } catch (e: Exception) {
                    e.toString()
                }
            }
        } else {
            // After the store action the dismiss time goes back to 0 and grade_review_supplement
            // is set, so show skips its first-display stamp for a zero time.
            try {
                MMKV.defaultMMKV().encode("grade_review_dismiss_time", 0L)
            } catch (e: Exception) {
                e.toString()
            }

            try {
                MMKV.defaultMMKV().encode("grade_review_supplement", true)
            } catch (e: Exception) {
                e.toString()
            }
        }
    }

    /**
     * Lazy, so the list is fixed on first access; if binding is still null then, it stays empty
     * and playAnim animates nothing.
     */
    val starViews: List<ImageView> by lazy {
        binding?.run { listOf(ivStar1, ivStar2, ivStar3, ivStar4, ivStar5) } ?: emptyList()
    }

    /**
     * One animator per star in starViews order, so index i drives star i+1; each pops its star
     * from scale 0 through 0.55 and an overshoot of 1.10 back to 1 on both axes over 500 ms at
     * constant speed.
     */
    val starAnimators: List<AnimatorSet> by lazy {
        starViews.map { iv ->
            AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(iv, View.SCALE_X, 0f, 0.55f, 1.10f, 1f).apply {
                        duration = 500
                        interpolator = LinearInterpolator()
                    },
                    ObjectAnimator.ofFloat(iv, View.SCALE_Y, 0f, 0.55f, 1.10f, 1f).apply {
                        duration = 500
                        interpolator = LinearInterpolator()
                    }
                )
            }
        }
    }

    /** The hand hint's animator under the name the star step reads. */
    val imitateHandAnimator: AnimatorSet
        get() = handAnimator

    /**
     * Bobs the hand up by 10 dp while shrinking it to 88% and back every 1440 ms, repeating until
     * cancelled. Built lazily like the star animators, so with no binding at first access it is an
     * empty AnimatorSet for good.
     */
    val handAnimator: AnimatorSet by lazy {
        binding?.run {
            AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(ivHand, View.TRANSLATION_Y, 0F, -10f.dpToPx(), 0F).apply {
                        duration = 1440
                        interpolator = LinearInterpolator()
                        repeatCount = ObjectAnimator.INFINITE
                    },
                    ObjectAnimator.ofFloat(ivHand, View.SCALE_X, 1.0f, 0.88f, 1.0f).apply {
                        duration = 1440
                        interpolator = LinearInterpolator()
                        repeatCount = ObjectAnimator.INFINITE
                    },
                    ObjectAnimator.ofFloat(ivHand, View.SCALE_Y, 1.0f, 0.88f, 1.0f).apply {
                        duration = 1440
                        interpolator = LinearInterpolator()
                        repeatCount = ObjectAnimator.INFINITE
                    }
                )
            }
        } ?: AnimatorSet()
    }

    /**
     * Each ID is resolved under the inflated root; a missing ID throws from findRequired with the
     * resource name, and a view of another type fails at its cast, so layout_rate and the
     * ContentBinding argument order must agree.
     */
    override fun createBinding(): ContentBinding {
        val view = LayoutInflater.from(this@RateDialogFragment.context).inflate(R.layout.layout_rate, null, false)

        val actionClose = findRequired<View>(view, R.id.action_close) as LinearLayout
        val actionRateGp = findRequired<View>(view, R.id.action_rate_gp) as TextView
        val actionSubmit = findRequired<View>(view, R.id.action_submit) as TextView
        val desc = findRequired<View>(view, R.id.desc) as TextView
        val desc1 = findRequired<View>(view, R.id.desc1) as TextView
        // These views must exist in the layout but are not kept in the binding
        findRequired<View>(view, R.id.desc2)
        findRequired<View>(view, R.id.desc3)
        val flyStart1 = findRequired<View>(view, R.id.fly_start_1) as FrameLayout
        val flyStart2 = findRequired<View>(view, R.id.fly_start_2) as FrameLayout
        val flyStart3 = findRequired<View>(view, R.id.fly_start_3) as FrameLayout
        val flyStart4 = findRequired<View>(view, R.id.fly_start_4) as FrameLayout
        val flyStart5 = findRequired<View>(view, R.id.fly_start_5) as FrameLayout
        val ivHand = findRequired<View>(view, R.id.iv_hand) as AppCompatImageView
        val ivStar1 = findRequired<View>(view, R.id.iv_star_1) as AppCompatImageView
        val ivStar2 = findRequired<View>(view, R.id.iv_star_2) as AppCompatImageView
        val ivStar3 = findRequired<View>(view, R.id.iv_star_3) as AppCompatImageView
        val ivStar4 = findRequired<View>(view, R.id.iv_star_4) as AppCompatImageView
        val ivStar5 = findRequired<View>(view, R.id.iv_star_5) as AppCompatImageView
        findRequired<View>(view, R.id.ll_rate)
        findRequired<View>(view, R.id.one)
        val rateContent = findRequired<View>(view, R.id.rate_content) as ConstraintLayout
        val reviewContent = findRequired<View>(view, R.id.review_content) as EditText
        val scrollView = findRequired<View>(view, R.id.scroll_view) as ScrollView
        findRequired<View>(view, R.id.three)
        val tip = findRequired<View>(view, R.id.tip) as TextView
        val title = findRequired<View>(view, R.id.title) as TextView
        findRequired<View>(view, R.id.two)

        // The root is cast to FrameLayout, so layout_rate's root element must be one.
        return ContentBinding(
            view as FrameLayout,
            actionClose,
            actionRateGp,
            actionSubmit,
            desc,
            desc1,
            flyStart1,
            flyStart2,
            flyStart3,
            flyStart4,
            flyStart5,
            ivHand,
            ivStar1,
            ivStar2,
            ivStar3,
            ivStar4,
            ivStar5,
            rateContent,
            reviewContent,
            scrollView,
            tip,
            title
        )
    }

    /**
     * Searches below root with ViewBindings.findChildViewById; the error message takes the ID's
     * resource name from root's resources.
     */
    private fun <T : View> findRequired(root: View, id: Int): T {
        return ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    override fun setupViews() {
        // Skipped when there is no activity; the !! throws if the activity has no
        // android.R.id.content view.
        activity?.let {
            KeyboardWatcher(it.findViewById<View>(android.R.id.content)!!).listener =
                { rootHeight: Int, keyboardShown: Boolean ->
                    if (keyboardShown && !keyboardVisible) {
                        binding?.run {
                            this.scrollView.post(ScrollTask(this@RateDialogFragment, this, 7))
                        }
                    }
                    keyboardVisible = keyboardShown
                }
        }

        binding?.run {
            // Both texts take the app name as their format argument.
            this.desc1.text = getString(R.string.App_Rate10, getString(R.string.App_Name))
            this.desc.text = getString(R.string.App_Rate2, getString(R.string.App_Name))
        }
    }

    override fun setupListeners() {
        // Every listener hangs off the binding, so without one nothing is wired.
        val binding = binding ?: return

        binding.scrollView.setOnTouchListener(BindingTouchListener(this, binding))

        binding.actionClose.setOnDebouncedClickListener {
            when (selectedStar) {
                0 -> {
                    Analytics.reportEventWithValue("ScoreDialog_FiveStar_Close_Click", "From", source)
                }
                feedbackStar -> {
                    Analytics.reportEventWithValue("ScoreDialog_FeedBack_Close_Click", "From", source)
                }
                else -> {
                    Analytics.reportEventWithValue("ScoreDialog_Close_Click", "From", source)
                }
            }


            // Close leaves showDismissTimer true, so a following onDismiss records the dismiss
            // time when none is stored yet.
            try {
                MMKV.defaultMMKV().encode("grade_review_closeD_action", true)
            } catch (e: Exception) {
                e.toString()
            }

            finishRating(this)
        }

        // Marks grade_done and clears showDismissTimer before finishRating, so a following
        // dismissal takes the reset branch in onDismiss.
        binding.actionRateGp.setOnDebouncedClickListener {
            Analytics.reportEventWithValue("ScoreDialog_FiveStar_RateinGP_Click", "From", source)

            activity?.let {
                AppLauncher.openAppStore(it, it.packageName)
            }
            try {
                MMKV.defaultMMKV().encode("grade_done", true)
            } catch (e: Exception) {
                e.toString()
            }

            showDismissTimer = false

            finishRating(this)
        }

        binding.actionSubmit.setOnDebouncedClickListener {
            // Nothing happens without an activity; rateSubmit runs in the activity's
            // lifecycleScope, so its coroutine is tied to the activity rather than to this
            // fragment.
            activity?.let {
                Analytics.reportEventWithValue("ScoreDialog_FeedBack_Submit_Click", "From", source)

                try {
                    MMKV.defaultMMKV().encode("grade_done", true)
                } catch (e: Exception) {
                    e.toString()
                }

                it.lifecycleScope.launch {
                    rateSubmit(binding)
                }
            }
        }

        // Submit starts disabled and the watcher below enables it only while the trimmed text is
        // non-empty, so input of only spaces keeps it disabled.
        binding.actionSubmit.setEnabled(false)

        binding.reviewContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                binding.actionSubmit.setEnabled(!TextUtils.isEmpty(binding.reviewContent.getText().toString().trim()))
            }
        })

        binding.scrollView.viewTreeObserver.addOnScrollChangedListener(ScrollListener(binding))

        // KeyboardWatcher scrolls only when the keyboard appears, so a tap while it is already
        // open needs its own scroll.
        binding.reviewContent.setOnDebouncedClickListener {
            if (keyboardVisible) {
                this.binding?.run {
                    this.scrollView.post(ScrollTask(this@RateDialogFragment, this, 7))
                }
            }
        }

        // Each star passes its 1-based position, which becomes the number of stars playAnim
        // replays.
        binding.ivStar1.setOnDebouncedClickListener {
            selectStar(this, 1)
        }

        binding.ivStar2.setOnDebouncedClickListener {
            selectStar(this, 2)
        }

        binding.ivStar3.setOnDebouncedClickListener {
            selectStar(this, 3)
        }

        binding.ivStar4.setOnDebouncedClickListener {
            selectStar(this, 4)
        }

        binding.ivStar5.setOnDebouncedClickListener {
            selectStar(this, 5)
        }

        // Runs once before the first draw: all five stars pop in, then the hand hint starts and
        // the store button is enabled; exceptions in that step are swallowed.
        binding.ivStar5.doOnPreDraw {
            playAnim(5, Runnable {
                lifecycleScope.launch {
                    try {
                        handAnimator.start()
                        binding.actionRateGp.setEnabled(true)
                    } catch (e: Exception) {
                    }
                }
            })
        }
    }

    override fun show(fragmentManager: FragmentManager) {
        val lastDismissTime = PrefsStore.getLong("grade_review_dismiss_time", 0L)
        // Only calendar-day strings are compared, so the prompt can appear at most on a day
        // different from the stored dismiss day.
        val shouldShowDialog = DateHelper.formatDmyDash(System.currentTimeMillis()) != DateHelper.formatDmyDash(lastDismissTime)

        if (shouldShowDialog) {
            // grade_view still false means the prompt has never been shown.
            if (!PrefsStore.getBoolean("grade_view", false)) {
                val currentTime = System.currentTimeMillis()

                // On first display today is stamped as the dismiss time unless the supplement flag
                // is set, which blocks a second show on the same day.
                if (lastDismissTime == 0L && !PrefsStore.getBoolean("grade_review_supplement", false)) {
                    PrefsStore.putLong("grade_review_dismiss_time", currentTime)
                }

                // With a stored time, getDaysSince minus 1 must reach 3: a result of 4 gives 4 - 1
                // = 3 and sets the supplement flag.
                if (lastDismissTime != 0L && DateHelper.getDaysSince(lastDismissTime) - 1 >= 3) {
                    PrefsStore.putBoolean("grade_review_supplement", true)
                }

                PrefsStore.putBoolean("grade_view", true)
                Analytics.reportEventWithValue("ScoreDialog_Show", "From", source)
                super.show(fragmentManager)
            } else {
                // After the first display the prompt returns only when a share or comment action
                // flag is set, a missing done flag counting as true; each path clears its action
                // flag and stamps today, so it fires once per flag.
                if (PrefsStore.getBoolean("grade_review_share_DONE", true)
                    && PrefsStore.getBoolean("grade_review_from_share_action", false)
                ) {
                    PrefsStore.getBoolean("grade_review_share_DONE", false)
                    PrefsStore.putBoolean("grade_review_from_share_action", false)
                    PrefsStore.putLong("grade_review_dismiss_time", System.currentTimeMillis());
                    PrefsStore.putBoolean("grade_view", true)
                    Analytics.reportEventWithValue("ScoreDialog_Show", "From", source)
                    super.show(fragmentManager)
                } else if (PrefsStore.getBoolean("grade_review_comment_done", true)
                    && PrefsStore.getBoolean("grade_review_from_comment_action", false)
                ) {
                    PrefsStore.getBoolean("grade_review_comment_done", false)
                    PrefsStore.putBoolean("grade_review_from_comment_action", false)
                    PrefsStore.putLong("grade_review_dismiss_time", System.currentTimeMillis());
                    PrefsStore.putBoolean("grade_view", true)
                    Analytics.reportEventWithValue("ScoreDialog_Show", "From", source)

                    super.show(fragmentManager)
                } else {
                    // Not shown, so the queue slot is handed on.
                    handOnQueueSlot()
                }
            }
        } else {
            handOnQueueSlot()
        }
    }

    /**
     * Does nothing when the host activity is finishing or destroyed; with no activity at all
     * deQueue is still called.
     */
    private fun handOnQueueSlot() {
        val host = activity
        if (host != null && (host.isFinishing || host.isDestroyed)) return
        dialogQueue?.deQueue()
    }

    // Pops the stars in one after another up to starCount, then runs onComplete
    fun playAnim(starCount: Int, onComplete: Runnable?) {
        // Zero means there is nothing to play and onComplete is not run.
        if (starCount == 0) return
        try {
            // A call while any star is still animating is ignored, which drops star taps during
            // the 500 ms pops.
            if (starAnimators.any { it.isRunning }) return

            // All five stars are reset, but only the first starCount are animated afterwards, so
            // stars past the chosen one stay at scale 0.
            starViews.forEach {
                it.alpha = 1f
                it.scaleX = 0f
                it.scaleY = 0f
            }


            lifecycleScope.launch {
                var fullyPlayed = false
                // Stars start 100 ms apart. For starCount 3, stars 1, 2 and 3 start at 0, 100 and
                // 200 ms; at index 2 the check 2 >= 2 breaks, and onComplete runs 600 ms after the
                // last delay, near 900 ms.
                for ((index, animator) in starAnimators.withIndex()) {
                    withContext(Dispatchers.Main) { animator.start() }

                    // Once the dialog is no longer visible the loop stops and onComplete never
                    // runs.
                    if (!isVisible) return@launch

                    delay(100)

                    if (index >= starCount - 1) {
                        fullyPlayed = true
                        break
                    }
                }

                // A starCount above five never reaches the break, so fullyPlayed stays false and
                // onComplete is skipped.
                if (fullyPlayed && onComplete != null) {
                    delay(600)
                    withContext(Dispatchers.Main) {
                        onComplete.run()
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    fun hideKeyboard(binding: ContentBinding) {
        try {
            // Uses reviewContent's window token; any exception is printed and otherwise ignored.
            val imm = binding.reviewContent.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.reviewContent.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun finishRating(dialog: RateDialogFragment) {
        // ClosePopCoroutine runs in the given dialog's lifecycleScope, so the call is cancelled if
        // that lifecycle is destroyed first.
        dialog.lifecycleScope.launch {
            dialog.ClosePopCoroutine()
        }
    }

    /**
     * Picking a star hides the hand hint and replays the stars up to the chosen one before
     * the rating step (DelayedLaunchRunnable) runs.
     */
    fun selectStar(dialog: RateDialogFragment, star: Int) {
        // Only hides the hand; handAnimator keeps running until onDismiss cancels it.
        dialog.binding?.ivHand?.visibility = View.GONE

        dialog.playAnim(star, DelayedLaunchRunnable(dialog, star))
    }

    fun setDialogQueue(dialogQueueManager: PopupQueue) {
        // Same effect as assigning dialogQueue, which handOnQueueSlot uses when the prompt is not
        // shown.
        this.dialogQueue = dialogQueueManager
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
