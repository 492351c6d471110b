/*
 * Screen where a blocked user writes and submits an appeal. launch builds the intent and passes
 * the event source, which init reports as a show event. onViewsReady enables submit only while the
 * field has text, and closes the screen from the close button or the root container. Submit trims
 * the text, hides the keyboard, shows the shared loading dialog and runs SubmitAppealCoroutine in
 * lifecycleScope. After the field's first draw, a coroutine focuses it, asks for the keyboard and
 * then sets the card's alpha to 1.
 */
package com.zaldatix.android.brivobex.ui.home.notice

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.notice.appeal.SubmitAppealCoroutine
import app.selnetix.BaseActivity
import com.zaldatix.android.brivobex.R
import app.binding.ActivityBannedAppealBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.dialog.LoadingDialog
import app.util.NewsUiUtils
import app.util.UpEventHelper

/**
 * 被封申诉页
 * */
class BanAppealActivity : BaseActivity<ActivityBannedAppealBinding>() {
    /**
     * One dialog instance, created on first use and returned by getAppealModel, so every submit
     * reuses the same dialog.
     */
    private val loadingDialog by lazy { LoadingDialog() }

    companion object {
        private const val EX_KEY_FROM_EVENT = "EX_KEY_FROM_EVENT"

        fun launch(context: Context, fromEvent: String) {
            val intent =
                Intent(context, BanAppealActivity::class.java).apply {
                    // startActivity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
                    // Android throws.
                    if (context !is Activity) {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    putExtra(EX_KEY_FROM_EVENT, fromEvent)
                }

            context.startActivity(intent)
        }
    }

    fun getAppealModel(): LoadingDialog {
        return loadingDialog
    }

    override fun shouldSetWindowBackground(): Boolean = false

    override fun shouldShowToolbar(): Boolean = false

    override fun onResume() {
        super.onResume()
        // Set in onResume, so the translucent status bar is applied again each time the screen
        // returns to the foreground.
        window.statusBarColor = ContextCompat.getColor(this, R.color.translucent50)
        setLightStatusBar(true)
    }

    override fun createBinding(parent: ViewGroup?): ActivityBannedAppealBinding {
        return ActivityBannedAppealBinding.inflate(layoutInflater, parent, false)
    }

    override fun init() {
        val fromEvent = intent.getStringExtra(EX_KEY_FROM_EVENT)
        // A missing extra, such as when the activity is started without launch, is reported as
        // "Unknown".
        UpEventHelper.reportEventWithValue("UserBlocked_AppealPop_Show", "From", fromEvent ?: "Unknown")
    }

    override fun onViewsReady() {
        val binding = getBinding<ActivityBannedAppealBinding>()
        binding.run {
            // 编辑框输入监听, 按钮可点击状态
            et.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Counts untrimmed characters, so text of only spaces enables the button, but
                    // the submit handler trims it and then does nothing.
                    tvSubmit.isEnabled = (s?.length ?: 0) > 0
                }
            })
            NewsUiUtils.setOnDebouncedClickListener(actionClose) {
                finish()
            }
            NewsUiUtils.setOnDebouncedClickListener(clRootContent) {
                finish()
            }
            NewsUiUtils.setOnDebouncedClickListener(tvSubmit) {
                UpEventHelper.reportSimpleEvent("UserBlocked_AppealPop_Submit")
                val activity = this@BanAppealActivity
                val appealContent = activity.getBinding<ActivityBannedAppealBinding>().et.text.toString().trim()
                // If the trimmed text is empty, no dialog is shown and no submission starts.
                if (appealContent.isNotEmpty()) {
                    NewsUiUtils.hideKeyboard(activity)
                    // Keeps a second tap from showing the dialog again while it is already
                    // visible.
                    if (!activity.getAppealModel().isShowing()) {
                        activity.getAppealModel().show(activity.supportFragmentManager)
                    }
                    // Launched in lifecycleScope, so the submission is cancelled if the activity
                    // is destroyed.
                    activity.lifecycleScope.launch { SubmitAppealCoroutine(activity, appealContent).run() }
                }
            }

            // doOnPreDraw fires once, just before the field is first drawn.
            getBinding<ActivityBannedAppealBinding>().et.doOnPreDraw {
                lifecycleScope.launch {
                    // The first delay runs before focus and the keyboard request, and the second
                    // runs before the card is revealed, so these three steps happen in that order
                    // with 100 ms between them.
                    delay(100)
                    val editText = getBinding<ActivityBannedAppealBinding>().et
                    val activity = this@BanAppealActivity
                    activity.run {
                        try {
                            editText.requestFocus()
                            val inputMethodManager: InputMethodManager =
                                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                    delay(100)
                    getBinding<ActivityBannedAppealBinding>().cardView.alpha = 1f
                }
            }
        }
    }

}
