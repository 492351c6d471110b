/*
 * Runs a compose-a-post screen. The user types text that must reach 30 characters, with a counter
 * shown out of 800. In the normal mode they also attach up to nine pictures and up to nine subject
 * tags and pick a city; in election modes 1 and 3 they pick a city and one of three camps instead.
 * The launch mode decides which controls show and which source label goes with each tracking
 * event. State lives in activity fields and three lazily built adapters that the inner view
 * holders call back into. Posting checks length, guideline agreement and login in that order, then
 * hands the upload to PostViewModel coroutines whose results return through observed LiveData.
 */
package com.zaldatix.android.brivobex.ui.post

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.City
import com.zaldatix.android.brivobex.model.ThirdAuthModel
import com.zaldatix.android.brivobex.network.rsp.SubjectResp
import com.zaldatix.android.brivobex.ui.login.LoginActivity
import com.zaldatix.android.brivobex.ui.selectpic.SelectPicActivity
import com.zaldatix.android.brivobex.ui.settings.CitySearchActivity
import com.tencent.mmkv.MMKV
import common.ColorClickableSpan
import app.util.UpEventHelper as EventTracker
import common.KeyboardListener
import app.util.DateHelper
import app.util.dpToPx
import common.isContentAllowed
import common.onActivityExit
import app.util.setOnDebouncedClickListener as setOnSingleClickListener
import app.util.showToast
import app.binding.PicItemBinding
import app.binding.PostBinding
import app.binding.PostTagBinding
import decor.DividerDecoration as ListDecoration
import ui.dialog.CommunityGuidelinesDialog
import ui.dialog.ConfirmDialog
import ui.dialog.LoadingDialog
import election.PoliticalParty
import app.ui.task.GridSpacingDecoration
import app.lifecycle.ImageLoader
import json.GsonProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.location.CityLocator
import app.selnetix.BaseActivity2
import app.post.ElectionPostStarter
import app.post.StartPostSuspend
import app.post.PostTouchListener
import app.post.PostViewModel
import app.post.SubjectListCoroutine
import com.zaldatix.android.brivobex.ui.post.AgreeGuidelinesAction as GuidelineAgreeAction
import com.zaldatix.android.brivobex.ui.post.PostRefreshAction as GuidelineCloseAction
import com.zaldatix.android.brivobex.ui.post.AgreeGuidelinesClickAction as PostGuidelineAgreeAction
import com.zaldatix.android.brivobex.ui.post.NoOpAction as PostGuidelineCancelAction

/**
 * The view binding is PostBinding, inflated by createBinding, and shouldShowToolbar turns the base
 * toolbar off.
 */
class PostActivity : BaseActivity2<PostBinding>() {

    /**
     * The companion holds the launch helper, the hint flag and the mode test, and it keeps the
     * extra and MMKV keys private so only these functions touch them.
     */
    companion object Launcher {

        /**
         * init reads this extra back; an intent without it yields mode 0, the normal Ugc post.
         */
        private const val KEY_EX_MODE_TYPE = "key_ex_mode_type"

        /**
         * MMKV key of a boolean written by markHintShown and read by isHintShown.
         */
        private const val MMKV_KEY_HINT_POST = "mmkv_key_detail_hint_post"

        /** The companion itself, for callers that write PostActivity.launcher. */
        val launcher: Launcher get() = this

        /**
         * The launch mode travels as an int extra; for example, start(activity, 3) opens the
         * election layout with the NewsDetailElection source.
         */
        fun start(context: Context, modeType: Int) {
            val intent = Intent(context, PostActivity::class.java)
            // Starting an activity from a non-Activity context such as the application needs
            // FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(KEY_EX_MODE_TYPE, modeType)
            context.startActivity(intent)
        }

        fun markHintShown() {
            try {
                // Any MMKV exception is caught and dropped, so on failure the flag simply stays
                // unset.
                MMKV.defaultMMKV().encode(MMKV_KEY_HINT_POST, true)
            } catch (e: Exception) {
                e.toString()
            }
        }

        // Modes 1 and 3 post into the election section
        fun isElectionMode(mode: Int): Boolean {
            // Modes 0, 2, 4 and any other value use the normal layout with pictures and tags.
            return mode == 1 || mode == 3
        }

        fun isHintShown(): Boolean {
            return try {
                // Returns false when the flag was never written or when MMKV throws.
                MMKV.defaultMMKV().decodeBool(MMKV_KEY_HINT_POST, false)
            } catch (e: Exception) {
                e.toString()
                false
            }
        }

        /** Whether the post hint in the news detail was shown already (see markHintShown). */
        fun hasShownHint(): Boolean = isHintShown()
    }

    // ---- DraftData ----

    class DraftData(
        @JvmField val content: String,
        @JvmField val imgList: List<String>,
        @JvmField val selectTagList: List<SubjectResp>,
        @JvmField val city: City,
        @JvmField val electionCamp: PoliticalParty
    )

    // ---- State ----

    internal val viewModel: PostViewModel by viewModels()

    /**
     * Each adapter is created on first access through its getter. selectedAdapter is built with
     * true, so its holders show a close button that removes the tag. allSubjectAdapter is built
     * with false, so tapping one of its cards adds that tag.
     */
    internal val picAdapter: Lazy<PicAdapter> = lazy { PicAdapter() }
    internal val selectedAdapter: Lazy<SubjectAdapter> = lazy { SubjectAdapter(true) }
    internal val allSubjectAdapter: Lazy<SubjectAdapter> = lazy { SubjectAdapter(false) }

    /**
     * Changes only when the picture picker returns; it is sent to the picker again and then to
     * StartPostSuspend.
     */
    var isAnonymous = false
    var fromSource = LoginActivity.LoginSource.Ugc
    /**
     * Stays 0 until init reads the extra; every election-versus-normal branch goes through
     * isElectionMode(modeType).
     */
    var modeType = 0
    /**
     * Starts as the located city; onBackPressed asks CityLocator again so it can tell whether the
     * user changed it.
     */
    var city: City = CityLocator.getCurrentCity()
    /**
     * -1f means no scroll is pending; the keyboard callback uses a set value once, when the
     * keyboard appears.
     */
    var scrollTargetY = -1f
    /**
     * Kept so onDestroy can unregister the global layout listener that KeyboardListener put on the
     * root view.
     */
    var layoutListener: KeyboardListener? = null
    /**
     * The keyboard callback keeps this current; scrollToKeyboard uses it to avoid asking for the
     * keyboard twice.
     */
    var keyboardVisible = false
    /**
     * Below this length the counter is drawn in t3, the post button gets the c5_4 tint, and both
     * postClicked and postContent refuse with a toast.
     */
    val minTxtLength = 30
    /**
     * NULL means no camp is chosen; tapping the chosen card again returns to NULL.
     */
    var electionCamp: PoliticalParty = PoliticalParty.NULL

    // ---- Launchers ----

    val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // postClicked feeds this launcher the LoginActivity intent, so RESULT_OK here means
            // login finished and posting goes on at once.
            postContent()
        } else {
            // Any other result, such as backing out of login, closes the loading dialog that
            // postClicked opened before launching.
            dismissLoadingDialog()
        }
    }

    /**
     * The contract takes the anonymous flag and the current URIs and returns a pair; a null result
     * means the picker was left and nothing changes.
     */
    val picPickerLauncher = registerForActivityResult(
        SelectPicActivity.MultiPickContract()
    ) { pair ->
        if (pair != null) {
            isAnonymous = pair.first
            // The returned list replaces every picture rather than adding to them, since the
            // picker already received the current ones.
            getPicAdapter().replaceUris(pair.second)
        }
    }

    /**
     * Receives the full new selection from SelectSubjectActivity; null keeps the current tags.
     */
    val subjectPickerLauncher = registerForActivityResult(
        SelectSubjectActivity.SelectSubjectContract()
    ) { list ->
        if (list != null) {
            // Clears and refills the adapter's own list instance instead of assigning a new list,
            // so the adapter keeps reading the same object.
            getSelectedAdapter().subjects.clear()
            getSelectedAdapter().subjects.addAll(list)
            getSelectedAdapter().notifyDataSetChanged()
        }
    }

    /**
     * locationClicked launches this; a null result keeps the current city and label.
     */
    val cityPickerLauncher = registerForActivityResult(
        CitySearchActivity.CityPickContract()
    ) { result ->
        if (result != null) {
            city = result
            binding.tvCity.text = city.cityName
        }
    }

    // ---- Internal ----

    private val loadingDialog = lazy { LoadingDialog() }

    // ===== Initialization =====

    override fun init() {
        // The loading dialog's text is set once here and reused for the login wait and the upload.
        val t = getString(R.string.App_MyPost_Upload)
        getLoadingDialog().setTip(t)

        modeType = intent.getIntExtra(KEY_EX_MODE_TYPE, 0)
        // Example: mode 2 gives NewsDetailUGC and mode 4 gives TASK; an unknown mode falls back to
        // Ugc. The label goes into every tracking event below.
        fromSource = when (modeType) {
            1 -> LoginActivity.LoginSource.Election
            2 -> LoginActivity.LoginSource.NewsDetailUGC
            3 -> LoginActivity.LoginSource.NewsDetailElection
            4 -> LoginActivity.LoginSource.TASK
            else -> LoginActivity.LoginSource.Ugc
        }
        EventTracker.logEventParam("Post_Show", "from", fromSource.label)
        // The content root is watched for layout changes, which is how KeyboardListener learns the
        // keyboard height and visibility.
        val rootView: View = findViewById<ViewGroup>(android.R.id.content)!!
        val listener = KeyboardListener(rootView)
        listener.setListener { keyboardHeight, isVisible ->
            keyboardVisible = isVisible
            // A pending target scrolls the view so the target sits 40dp below the top edge; for
            // example, a target of 900f at density 2 scrolls to 900 − 80 = 820 px.
            if (isVisible && scrollTargetY != -1f) {
                binding.scrollView.smoothScrollTo(
                    0, scrollTargetY.toInt() - 40.dpToPx().toInt()
                )
                // Reset so later keyboard appearances do not scroll again.
                scrollTargetY = -1f
            }
        }
        layoutListener = listener

        // Election mode hides tags, pictures and the bottom tag row, shows the camp cards, and
        // draws their check marks for the current camp.
        if (isElectionMode(modeType)) {
            binding.listSelectTag.isVisible = false
            binding.listPic.isVisible = false
            binding.llBottomTag.isVisible = false
            binding.llElectionCamp.isVisible = true
            updateElectionCamp()
            binding.etContent.setHint(R.string.App_Post_Content_Empty2)
        } else {
            binding.etContent.setHint(R.string.App_Post_Content_Empty)
        }

        // If MMKV fails, the flag reads as not agreed, so the guideline tip and the later dialog
        // still appear.
        val community = try {
            MMKV.defaultMMKV().decodeBool("is_agree_community_guidelines", false)
        } catch (e: Exception) {
            e.toString()
            false
        }

        if (community) {
            binding.tvTip.isVisible = false
        } else {
            binding.tvTip.isVisible = true
            val text = getString(R.string.App_Comment_Guideline_Accept)
            val span = getString(R.string.App_Comment_Guide)
            // The link text is formatted into the sentence first, and indexOf then finds where it
            // landed, so the span covers exactly the link words in any language.
            val sourceText = String.format(text, span)
            val ss = SpannableString(sourceText)
            val linkColor = ContextCompat.getColor(
                applicationContext, R.color.t6
            )
            val colorSpan = ColorClickableSpan(linkColor) {
                EventTracker.logEventParam("Post_CommunityConvention_Click", "from", fromSource.label)
                val dialog = CommunityGuidelinesDialog()
                // The agree action gets the binding and the activity, and the close action gets
                // the activity.
                dialog.setAgreeListener(GuidelineAgreeAction(binding, this))
                dialog.setCloseListener(GuidelineCloseAction(this))
                dialog.show(supportFragmentManager, "")
            }
            val start = sourceText.indexOf(span)
            val end = span.length + start
            ss.setSpan(colorSpan, start, end, 0)
            binding.tvTip.text = ss
            // Without LinkMovementMethod, taps on a clickable span in a TextView are not
            // delivered.
            binding.tvTip.movementMethod = LinkMovementMethod.getInstance()
            binding.tvTip.apply {
                // A transparent highlight stops the pressed link from showing a background.
                setHighlightColor(
                    ContextCompat.getColor(
                        applicationContext,
                        android.R.color.transparent
                    )
                )
            }
        }

        binding.listPic.adapter = getPicAdapter()
        // Pictures are laid out in three columns with 10dp between cells.
        val spacing = 10.dpToPx().toInt()
        binding.listPic.addItemDecoration(
            GridSpacingDecoration(
                3, spacing
            )
        )
        binding.listTag.adapter = getAllSubjectAdapter()
        binding.listTag.addItemDecoration(
            ListDecoration(
                applicationContext,
                8f.dpToPx().toInt(),
                ContextCompat.getColor(applicationContext, R.color.transparent)
            ).apply {
                endSpace = 18f.dpToPx().toInt()
            }
        )
        binding.listSelectTag.apply {
            // Flexbox wraps the selected tags onto as many lines as they need.
            layoutManager = FlexboxLayoutManager(applicationContext)
            adapter = getSelectedAdapter()
        }
        binding.tvCity.text = city.cityName
        // The keyboard is requested 500 ms after init rather than at once.
        binding.etContent.postDelayed(
            {
                showKeyboard(binding.etContent)
            }, 500L
        )
    }

    /**
     * Leaves at once only when there is no text, no picture and no tag, the city still matches the
     * located one, and no camp is chosen. Anything else, even just a changed city, opens the
     * save-or-discard dialog.
     */
    override fun onBackPressed() {
        // These snapshots are taken now, so a saved draft holds what was on screen at the moment
        // back was pressed.
        val content = binding.etContent.text?.toString() ?: ""
        val pics = getPicAdapter().getUris()
        val subjects = getSelectedAdapter().getSubjects()
        if (content.isEmpty() && pics.isEmpty() && subjects.isEmpty()) {
            if (city.isSameCity(
                    CityLocator.getCurrentCity()
                ) && electionCamp == PoliticalParty.NULL
            ) {
                super.onBackPressed()
                // onActivityExit runs after the system back handling has started finishing.
                onActivityExit(this)
                return
            }
        }
        // Yes launches DraftSaver with the snapshots, and cancel launches DraftDiscarder; both run
        // in lifecycleScope, so they stop if the activity is destroyed.
        ConfirmDialog(
            R.string.App_Post_10,
            R.string.App_Post_11,
            R.string.App_Post_12,
            yesCallback = {
                lifecycleScope.launch(
                    block = DraftSaver(this@PostActivity, content, pics, subjects, null)
                )
                Unit
            },
            cancelCallback = {
                lifecycleScope.launch(
                    block = DraftDiscarder(this@PostActivity, null)
                )
                Unit
            }
        ).showDialog(supportFragmentManager)
    }

    // ===== ViewBinding setup =====

    override fun createBinding(parent: ViewGroup?): PostBinding {
        // attachToRoot is false; the base class receives the root and places it itself.
        return PostBinding.inflate(layoutInflater, parent, false)
    }

    override fun shouldShowToolbar(): Boolean {
        return false
    }

    // ===== Click listeners =====

    override fun onViewsReady() {
        // PostTouchListener gets the activity, so touches on the text field can reach its fields.
        binding.etContent.setOnTouchListener(PostTouchListener(this))
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The counter and button tint are refreshed after every edit, including the
                // setText done by restoreDraft.
                updateTextCount(s?.length ?: 0)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
        })
        binding.ivMoreTag.setOnSingleClickListener {
            hideKeyboardAndPickSubjects()
        }
        binding.tvCancel.setOnSingleClickListener {
            cancelClicked()
        }
        binding.tvPost.setOnSingleClickListener {
            postClicked()
        }
        binding.llLocation.setOnSingleClickListener {
            locationClicked()
        }
        binding.cardRepublic.setOnSingleClickListener {
            // Each camp card toggles: tapping the chosen camp clears it to NULL, and tapping
            // another replaces it, so at most one camp is ever chosen.
            electionCamp = if (electionCamp == PoliticalParty.REPUBLIC) {
                PoliticalParty.NULL
            } else {
                PoliticalParty.REPUBLIC
            }
            updateElectionCamp()
        }
        binding.cardDemocracy.setOnSingleClickListener {
            electionCamp = if (electionCamp == PoliticalParty.DEMOCRAT) {
                PoliticalParty.NULL
            } else {
                PoliticalParty.DEMOCRAT
            }
            updateElectionCamp()
        }
        binding.cardNeutral.setOnSingleClickListener {
            electionCamp = if (electionCamp == PoliticalParty.THIRD_PARTY) {
                PoliticalParty.NULL
            } else {
                PoliticalParty.THIRD_PARTY
            }
            updateElectionCamp()
        }
        // Each LiveData emission starts its own lifecycleScope coroutine with the activity and the
        // value, so handling stops when the activity is destroyed.
        val vm = getViewModel()
        vm.subjectListData.observe(this) { result ->
            lifecycleScope.launch(block = SubjectsCoroutine(this, result, null))
        }
        vm.postResultData.observe(this) { pair ->
            lifecycleScope.launch(block = PostResultCoroutine(this, pair, null))
        }
        vm.electionPostResultData.observe(this) { pair ->
            lifecycleScope.launch(block = ElectionResultCoroutine(this, pair, null))
        }
        // The first subject page (argument 1) is loaded on IO in viewModelScope, which outlives
        // activity recreation; the result arrives through subjectListData.
        vm.viewModelScope.launch(Dispatchers.IO) {
            SubjectListCoroutine(vm, 1).run()
        }
        // The counter is drawn as 0/800 first, and then restoreDraft may fill the text, which
        // triggers the watcher again.
        updateTextCount(0)
        restoreDraft()
    }

    /**
     * Example: a size of 12 gives "12/800" with "12" in t3 and the button tinted c5_4; a size of
     * 30 gives t1 and c5. Only the number part is colored, since the span ends at the digit count.
     * 800 is shown here but not enforced here.
     */
    fun updateTextCount(size: Int) {
        val txt = "$size/800"
        val spannableStringBuilder = SpannableStringBuilder(txt)
        val color = ContextCompat.getColor(
            this,
            if (size < minTxtLength) R.color.t3 else R.color.t1
        )
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(color),
            0,
            size.toString().length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvTxtSum.text = spannableStringBuilder
        if (size < minTxtLength) {
            binding.tvPost.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.c5_4))
        } else {
            binding.tvPost.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.c5))
        }
    }

    /**
     * Election and normal posts keep separate drafts under two MMKV keys, so one mode never
     * restores the other's draft.
     */
    fun restoreDraft() {
        val isElection = isElectionMode(modeType)
        val dk = if (isElection) {
            "key_post_cache_election_post"
        } else {
            "key_post_cache_nor_post"
        }
        var dj = ""
        try {
            // A read failure yields an empty string; a missing key or JSON that does not parse
            // leaves de null, and the screen stays as it is.
            dj = try {
                MMKV.defaultMMKV().decodeString(dk) ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
        } catch (e: Exception) {
            e.toString()
        }
        val de = try {
            GsonProvider.get().fromJson(dj, DraftData::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        if (de != null) {
            binding.etContent.setText(de.content)
            // An election draft restores text, city and camp; its pictures and tags are ignored.
            if (isElection) {
                city = de.city
                binding.tvCity.text = city.cityName
                electionCamp = de.electionCamp
                updateElectionCamp()
                // The cursor is moved to the end in a post, after setText has been applied to the
                // field.
                binding.etContent.post {
                    binding.etContent.setSelection(binding.etContent.length())
                }
            } else {
                // A normal draft restores pictures from stored URI strings, the tags and the city,
                // but not the camp.
                getPicAdapter().replaceUris(de.imgList.map { Uri.parse(it) })
                getSelectedAdapter().subjects.clear()
                getSelectedAdapter().subjects.addAll(de.selectTagList)
                getSelectedAdapter().notifyDataSetChanged()
                city = de.city
                binding.tvCity.text = city.cityName
                binding.etContent.post {
                    binding.etContent.setSelection(binding.etContent.length())
                }
            }
        }
    }

    fun hideKeyboardAndPickSubjects() {
        // The keyboard is hidden before the picker opens; the picker receives a copy of the
        // current selection.
        hideKeyboard(this, binding.etContent)
        subjectPickerLauncher.launch(getSelectedAdapter().getSubjects())
    }

    fun cancelClicked() {
        // The user counts as logged in when the stored third_auth_key JSON parses to a non-null
        // ThirdAuthModel; read or parse errors count as logged out.
        val auth = try {
            val json = try {
                MMKV.defaultMMKV().decodeString("third_auth_key") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            GsonProvider.get().fromJson(json, ThirdAuthModel::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        val isLoggedIn = auth != null
        val content = binding.etContent.text?.toString() ?: ""
        // Example: empty text logs NoData whatever the login state; text with stored auth logs
        // DataAfter_Login.
        val state = if (TextUtils.isEmpty(content)) {
            "NoData"
        } else {
            if (isLoggedIn) "DataAfter_Login" else "DataBefore_Login"
        }
        EventTracker.logEventParams("Post_Cancel_Click", "from", fromSource.label, "State", state)
        // Cancel then follows the same path as back, including the save-or-discard dialog.
        onBackPressed()
    }

    /**
     * Checks run in order: text length, then guideline agreement, then login. Each failing check
     * stops the post, and only a passing run reaches postContent directly.
     */
    fun postClicked() {
        EventTracker.logEventParam("Post_Post_Click", "from", fromSource.label)
        val textLen = binding.etContent.text?.length ?: 0
        // Example: 25 characters shows App_Post_Toast filled with "30" and returns.
        if (textLen < minTxtLength) {
            showToast(
                getString(R.string.App_Post_Toast, "$minTxtLength")
            )
            return
        }
        if (!try {
                MMKV.defaultMMKV().decodeBool("is_agree_community_guidelines", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
        ) {
            // When the guidelines are not yet agreed, the dialog is shown and this tap ends; the
            // agree action gets only the binding, and posting needs another tap.
            val dialog = CommunityGuidelinesDialog()
            dialog.setAgreeListener(PostGuidelineAgreeAction(binding))
            dialog.setCancelCallback(PostGuidelineCancelAction)
            dialog.showDialog(supportFragmentManager)
            return
        }
        val auth = try {
            val json = try {
                MMKV.defaultMMKV().decodeString("third_auth_key") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            GsonProvider.get().fromJson(
                json, ThirdAuthModel::class.java
            )
        } catch (e: Exception) {
            e.toString()
            null
        }
        val loginTime = try {
            // Time of the last login prompt; a missing key or an error gives 0, which is not
            // today.
            MMKV.defaultMMKV().decodeLong("last_comment_news_do_login_time")
        } catch (e: Exception) {
            e.toString()
            0L
        }
        // Not logged in: ask for login unless that was already done today
        val shouldLogin = auth == null && !DateHelper.isToday(loginTime)
        // The prompt time is saved before launching, so a logged-out user asked today is not asked
        // again on a second tap and goes straight to postContent.
        if (shouldLogin) {
            try {
                MMKV.defaultMMKV().encode("last_comment_news_do_login_time", System.currentTimeMillis())
            } catch (e: Exception) {
                e.toString()
            }
            // Loading is shown during login; the login launcher either posts on RESULT_OK or
            // closes it.
            showLoadingDialog()
            val intent = Intent(this, LoginActivity::class.java).apply {
                putExtra("extra_key_is_get_result", true)
                putExtra("extra_key_from", fromSource)
            }
            cameraLauncher.launch(intent)
        } else {
            postContent()
        }
    }

    /**
     * Repeats the length check because the login path reaches here from the launcher callback. It
     * also runs isContentAllowed off the main thread, then does all UI and view-model work on
     * Main.
     */
    fun postContent() {
        lifecycleScope.launch(Dispatchers.IO) {
            var canPost = true
            val content = binding.etContent.text?.toString() ?: ""
            val textLen = binding.etContent.text?.length ?: 0
            if (textLen < minTxtLength) {
                showToast(getString(R.string.App_Post_Toast, "$minTxtLength"))
                canPost = false
            } else if (!isContentAllowed(content)) {
                canPost = false
            }
            withContext(Dispatchers.Main) {
                if (canPost) {
                    showLoadingDialog()
                    // Election posts send only text, city and camp to ElectionPostStarter; the
                    // outcome arrives through electionPostResultData.
                    if (isElectionMode(modeType)) {
                        val vm = getViewModel()
                        val text = binding.etContent.text?.toString() ?: ""
                        vm.viewModelScope.launch(Dispatchers.IO) {
                            ElectionPostStarter(text, city, electionCamp, vm).start()
                        }
                    } else {
                        val vm = getViewModel()
                        val text = binding.etContent.text?.toString() ?: ""
                        // The normal path takes copies of subjects and URIs on Main before the IO
                        // launch, so later edits do not change the upload.
                        val subjects = getSelectedAdapter().getSubjects()
                        val uris = getPicAdapter().getUris()
                        vm.viewModelScope.launch(Dispatchers.IO) {
                            // StartPostSuspend is invoked with the launched coroutine's scope as
                            // its argument; results return through postResultData.
                            StartPostSuspend(
                                uris, vm, this@PostActivity, text, city, subjects, isAnonymous
                            )(this)
                        }
                    }
                }
            }
        }
    }

    fun locationClicked() {
        EventTracker.logEventParam("Post_Location_Click", "from", fromSource.label)
        hideKeyboard(this, binding.etContent)
        // The city picker is launched with the argument 5.
        cityPickerLauncher.launch(5)
    }

    // ===== Adapters =====

    fun addSubjectTag(subjectResp: SubjectResp) {
        val adapter: SubjectAdapter = getSelectedAdapter()
        // No more than nine tags, and duplicates are ignored; a new tag goes to the front.
        // Example: with 8 selected, a new tag is inserted at 0; with 9 selected, App_Toast1 is
        // shown instead. A duplicate below nine does nothing.
        if (!adapter.subjects.contains(subjectResp) && adapter.subjects.size < 9) {
            EventTracker.logEvent("Post_Keytopic_Click")
            adapter.subjects.add(0, subjectResp)
            adapter.notifyItemInserted(0)
        } else if (adapter.subjects.size == 9) {
            showToast(R.string.App_Toast1)
        }
        // Posted so the list has laid out first; then the keyboard is raised if it is hidden.
        binding.scrollView.post {
            scrollToKeyboard()
        }
        // The whole list is rebound so the added tag is redrawn in t3 as already selected.
        getAllSubjectAdapter().notifyDataSetChanged()
    }

    fun updateElectionCamp() {
        // Exactly one check mark shows for a chosen camp, and none for NULL.
        when (electionCamp) {
            PoliticalParty.NULL -> {
                binding.tvRepublicCheck.isVisible = false
                binding.tvDemocracyCheck.isVisible = false
                binding.tvNeutralCheck.isVisible = false
            }
            PoliticalParty.REPUBLIC -> {
                binding.tvRepublicCheck.isVisible = true
                binding.tvDemocracyCheck.isVisible = false
                binding.tvNeutralCheck.isVisible = false
            }
            PoliticalParty.DEMOCRAT -> {
                binding.tvRepublicCheck.isVisible = false
                binding.tvDemocracyCheck.isVisible = true
                binding.tvNeutralCheck.isVisible = false
            }
            PoliticalParty.THIRD_PARTY -> {
                binding.tvRepublicCheck.isVisible = false
                binding.tvDemocracyCheck.isVisible = false
                binding.tvNeutralCheck.isVisible = true
            }
        }
    }

    fun scrollToKeyboard() {
        // When the keyboard is already up nothing happens; otherwise it is requested after 100 ms.
        if (keyboardVisible) return
        binding.etContent.postDelayed({
            showKeyboard(binding.etContent)
        }, 100L)
    }

    fun showLoadingDialog() {
        // The isShowing guards make repeated show or dismiss calls harmless, for example the
        // login-cancel path dismissing after a dialog that is already gone.
        if (!getLoadingDialog().isShowing()) {
            getLoadingDialog().showDialog(supportFragmentManager)
        }
    }

    fun dismissLoadingDialog() {
        if (getLoadingDialog().isShowing()) {
            getLoadingDialog().dismissDialog()
        }
    }

    fun showKeyboard(view: View) {
        // Errors from focus or the input service are printed, not thrown, so a keyboard failure
        // never closes the screen.
        try {
            view.requestFocus()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /** Leaves the page the way back does when nothing was entered. */
    fun finishPage() {
        // onActivityExit runs after finish(), the same pair used by the empty-back path.
        finish()
        onActivityExit(this)
    }

    /** Before leaving without a draft: the stored draft of this mode is dropped. */
    fun prepareFinish() = ClearPostCacheCoroutine(this).run()

    fun hideKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 hides the keyboard whichever way it was opened; the view's window token
        // identifies the window.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    suspend fun runBackgroundTask() {
        // BackgroundTask gets the activity and runs on IO; this function suspends until it
        // completes.
        withContext(Dispatchers.IO, BackgroundTask(this, null))
    }

    /**
     * removable is fixed when the holder is created and matches the adapter's selectedMode, so one
     * holder type serves both lists.
     */
    inner class SubjectViewHolder(
        val removable: Boolean,
        val binding: PostTagBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set by onBindViewHolder; until then, clicks return early.
         */
        var subject: SubjectResp? = null

        init {
            if (removable) {
                binding.ivClose.setOnSingleClickListener {
                    val s = subject ?: return@setOnSingleClickListener
                    val adapter = getSelectedAdapter()
                    // The tag is found by equality in the selected list; when it is not there
                    // (-1), nothing is removed.
                    val idx = adapter.subjects.indexOf(s)
                    if (idx != -1) {
                        adapter.subjects.removeAt(idx)
                        adapter.notifyItemRemoved(idx)
                    }
                    // The all-subjects list is rebound so the removed tag returns to t1 there.
                    getAllSubjectAdapter().notifyDataSetChanged()
                }
                binding.tagContainer.setPadding(
                    0,
                    0,
                    8.dpToPx().toInt(),
                    8.dpToPx().toInt()
                )
            } else {
                binding.tagContainer.setPadding(0, 0, 0, 0)
                // In the all-subjects list, tapping a card adds its tag, subject to
                // addSubjectTag's nine-item and duplicate rules.
                binding.cardView.setOnSingleClickListener {
                    val s = subject ?: return@setOnSingleClickListener
                    addSubjectTag(s)
                }
            }
            // The close icon shows only in the selected list.
            binding.ivClose.isVisible = removable
        }
    }

    inner class SubjectAdapter(val selectedMode: Boolean) :
        RecyclerView.Adapter<SubjectViewHolder>() {

        @JvmField
        val subjects = ArrayList<SubjectResp>()

        override fun getItemCount(): Int = subjects.size

        /**
         * Selected-list tags are always drawn in t1. In the all-subjects list, a tag already
         * selected is drawn in t3 and the rest in t1, which is why add and remove rebind that
         * whole list.
         */
        override fun onBindViewHolder(holder: SubjectViewHolder, position: Int) {
            val item = subjects[position]
            holder.subject = item
            holder.binding.tvTagName.text = item.subjectName
            if (holder.removable) {
                holder.binding.tvTagName.setTextColor(
                    ContextCompat.getColor(
                        holder.binding.tvTagName.context,
                        R.color.t1
                    )
                )
                holder.binding.tvTagPrefix.setTextColor(
                    ContextCompat.getColor(
                        holder.binding.tvTagName.context,
                        R.color.t1
                    )
                )
            } else if (getSelectedAdapter().subjects.contains(item)) {
                holder.binding.tvTagName.setTextColor(
                    ContextCompat.getColor(
                        holder.binding.tvTagName.context,
                        R.color.t3
                    )
                )
                holder.binding.tvTagPrefix.setTextColor(
                    ContextCompat.getColor(
                        holder.binding.tvTagName.context,
                        R.color.t3
                    )
                )
            } else {
                holder.binding.tvTagName.setTextColor(
                    ContextCompat.getColor(
                        holder.binding.tvTagName.context,
                        R.color.t1
                    )
                )
                holder.binding.tvTagPrefix.setTextColor(
                    ContextCompat.getColor(
                        holder.binding.tvTagName.context,
                        R.color.t1
                    )
                )
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubjectViewHolder {
            return SubjectViewHolder(
                selectedMode,
                PostTagBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }

        /**
         * Returns a copy, so callers and pickers cannot change the adapter's list.
         */
        fun getSubjects(): List<SubjectResp> {
            return subjects.toList()
        }
    }

    inner class PicViewHolder(val binding: PicItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        var picUri: Uri? = null

        init {
            binding.ivPic.setOnSingleClickListener {
                // Only the add tile, whose picUri is null, opens the picker; tapping an existing
                // picture does nothing.
                if (picUri == null) {
                    EventTracker.logEvent("Post_AddPicture_Click")
                    val ac = this@PostActivity
                    ac.picPickerLauncher.launch(
                        Pair(
                            ac.isAnonymous,
                            ac.getPicAdapter().getUris()
                        )
                    )
                }
            }
            binding.ivClose.setOnSingleClickListener {
                val uri = picUri ?: return@setOnSingleClickListener
                val idx = getPicAdapter().uris.indexOf(uri)
                if (idx != -1) {
                    // At nine pictures there is no add tile. Example: removing one of 9 leaves 8
                    // pictures plus the add tile, so an insert is notified at position 8 to show
                    // it.
                    val wasFull = getPicAdapter().uris.size == 9
                    getPicAdapter().uris.removeAt(idx)
                    getPicAdapter().notifyItemRemoved(idx)
                    if (wasFull) {
                        getPicAdapter().notifyItemInserted(getPicAdapter().uris.size)
                    }
                }
            }
        }

        fun bindPic(uri: Uri?) {
            picUri = uri
            // Null binds the add tile: the image is cleared, the add hint shows, and the close
            // icon hides.
            if (uri == null) {
                ImageLoader.with(binding.ivPic).clear(binding.ivPic)
                binding.ivAddTip.isVisible = true
                binding.ivClose.isVisible = false
            } else {
                ImageLoader.with(binding.ivPic).load(uri).into(binding.ivPic)
                binding.ivAddTip.isVisible = false
                binding.ivClose.isVisible = true
            }
        }
    }

    /**
     * The adapter shows every URI plus one trailing add tile while there are fewer than nine.
     */
    inner class PicAdapter : RecyclerView.Adapter<PicViewHolder>() {

        @JvmField
        val uris = ArrayList<Uri>()

        fun replaceUris(uriList: List<Uri>) {
            uris.clear()
            uris.addAll(uriList)
            notifyDataSetChanged()
        }

        /**
         * Example: 0 URIs gives 1 item (the add tile), 4 gives 5 items, and 9 gives 9 items.
         */
        override fun getItemCount(): Int = if (uris.size >= 9) uris.size else uris.size + 1

        override fun onBindViewHolder(holder: PicViewHolder, position: Int) {
            // Position itemCount − 1 is the add tile only while fewer than nine URIs exist; every
            // other position maps straight to uris.
            if (uris.size >= 9 || position != itemCount - 1) {
                holder.bindPic(uris[position])
            } else {
                holder.bindPic(null)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PicViewHolder {
            val binding = PicItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return PicViewHolder(binding)
        }

        /**
         * Returns a copy for the picker, back handling and upload.
         */
        fun getUris(): List<Uri> {
            return uris.toList()
        }
    }

    // ===== Lifecycle =====

    override fun onDestroy() {
        super.onDestroy()
        // Removes the global layout listener so the root view stops calling back into a destroyed
        // activity.
        layoutListener?.let {
            it.rootView.viewTreeObserver.removeOnGlobalLayoutListener(it.globalLayoutListener)
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // The tip is hidden once the agreement flag is true when the screen resumes; it is
            // never shown again here, because init alone decides to show it.
            val agreed = try {
                MMKV.defaultMMKV().decodeBool("is_agree_community_guidelines", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            if (agreed) {
                binding.tvTip.isVisible = false
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    // ===== Accessors =====

    fun getViewModel(): PostViewModel {
        // The accessors below return the view-model delegate and the lazy values; each adapter and
        // the dialog are built on their first call.
        return viewModel
    }

    fun getAllSubjectAdapter(): SubjectAdapter {
        return allSubjectAdapter.value
    }

    fun getSelectedAdapter(): SubjectAdapter {
        return selectedAdapter.value
    }

    fun getLoadingDialog(): LoadingDialog {
        return loadingDialog.value
    }

    fun getPicAdapter(): PicAdapter {
        return picAdapter.value
    }
}
