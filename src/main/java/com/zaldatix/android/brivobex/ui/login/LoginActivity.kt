/*
 * Runs the login screen, which offers Google, Facebook and guest paths and reports analytics
 * events tagged with the caller's source label. The Google and Facebook results are passed to
 * viewModel.thirdLogin or to LoginThirdAuthCoroutine, and the loginResult observer turns the
 * outcome into a login type for finishWithLoginType. In normal mode that method returns the type
 * to the caller as an activity result. In new-user-guide mode it opens MainActivity instead,
 * sometimes after an ad; pendingMainNavigation and onResume finish that path once the ad is gone,
 * and the navigated flag makes sure MainActivity is opened only once.
 */
package com.zaldatix.android.brivobex.ui.login

import adhelper.AdHelper
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.facebook.FacebookException
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.MainActivity
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.binding.ActivityLoginBinding
import ui.dialog.LoadingDialog
import app.util.BlockLoadingHelper
import com.facebook.AccessToken
import com.facebook.FacebookCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.login.LoginAdListener
import app.login.LoginViewModel
import app.selnetix.BaseActivity
import app.util.GoogleSignInHelper
import app.util.NewsCoroutines
import app.util.UpEventHelper
import app.util.NewsUiUtils
import app.util.setOnDebouncedClickListener
import app.util.showToast

class LoginActivity : BaseActivity<ActivityLoginBinding>() {
    /**
     * Each label is sent as the "From" value of the show, close, guest, success and fail events.
     */
    enum class LoginSource(val label: String) {
        TASK("Task"),
        Comment("Comment"),
        NewGuide("Newguide"),
        Me("Me"),
        Ugc("Ugc"),
        Election("Election"),
        NewsDetailUGC("NewsDetail_Ugc"),
        NewsDetailElection("NewsDetail_Election")
    }

    companion object IntentFactory{
        /**
         * The source is always Me, whoever calls this; isGetResult decides whether a failed login
         * also closes the screen.
         */
        fun createIntent(context: Context, isGetResult: Boolean): Intent {
            val from = LoginSource.Me
            return Intent(context, LoginActivity::class.java).apply {
                putExtra("extra_key_is_get_result", isGetResult)
                putExtra("extra_key_from", from)
            }
        }
    }

    val viewModel: LoginViewModel by viewModels()

    override fun createBinding(parent: ViewGroup?): ActivityLoginBinding = ActivityLoginBinding.inflate(layoutInflater, parent, false)

    override fun shouldShowToolbar(): Boolean = false

    var googleSignInHelper: GoogleSignInHelper? = null

    var callbackManager: CallbackManager? = null
    var googleSignInClient: GoogleSignInClient? = null
    var loadingDialog: LoadingDialog? = null
    var googleSignInLauncher: ActivityResultLauncher<Intent>? = null
    var isGetResult = false
    var source: LoginSource? = null
    var isNewUserGuide = false
    var pendingMainNavigation = false
    var navigated = false

    override fun init() {
        applyStatusBarColor(this, ContextCompat.getColor(this, R.color.c1_1))
        NewsUiUtils.setDefaultPrivacyTermsText(binding.privacyService, this)

        // createIntent never sets new_user_guide_login, so screens opened through it always run in
        // normal result mode.
        isNewUserGuide = intent.getBooleanExtra("new_user_guide_login", false)
        isGetResult = intent.getBooleanExtra("extra_key_is_get_result", false)
        // The safe cast gives null if the extra is missing or has another type, and then no
        // source-tagged events are sent.
        source = intent.getSerializableExtra("extra_key_from") as? LoginSource
        source?.let { s ->
            UpEventHelper.reportEventWithValue(
                "Me_Login_Show",
                "From",
                s.label
            )
        }

        // The launcher must be registered here, before the activity is started, because
        // registerForActivityResult fails once the activity has reached STARTED.
        googleSignInLauncher = registerForActivityResult(StartActivityForResult()){
            GoogleSignInHelper.handleSignInResult(it, viewModel::thirdLogin
            ) { showLoginToast() }
        }
        binding.loginDescription.text = getString(R.string.App_Login_Description,getString(R.string.App_Name))

        googleSignInHelper = GoogleSignInHelper(this)
        // The loader goes up before the helper's sign-in attempt, and the failure callback's
        // showLoginToast takes it down again.
        showLoadingDialog()
        googleSignInHelper?.signIn(
            { type, id, name ->
                viewModel.thirdLogin(type, id, name)
            },
            {
                showLoginToast()
            }
        )

        callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    // This reads the SDK's current access token, not the one in result; if that
                    // token is null, nothing is launched.
                    val token = AccessToken.getCurrentAccessToken()?.token
                    lifecycleScope.launch(Dispatchers.IO) {
                        token?.let { LoginThirdAuthCoroutine(this@LoginActivity, it) }
                    }
                }

                override fun onError(error: FacebookException) {
                    showLoginToast()
                }

                override fun onCancel() {
                    showLoginToast()
                }
            }
        )

        // The options ask for an ID token scoped to the web client id, plus the email address; the
        // Google button's launch intent comes from this client.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()

        googleSignInClient = GoogleSignIn.getClient(this, gso)
    }

    fun showLoginToast() {
        showToast(getString(R.string.App_Login_toast))
        // dismissAllowingStateLoss lets the loader close even when the activity state has already
        // been saved.
        loadingDialog?.dismissAllowingStateLoss()
    }

    override fun onBackPressed() {
        source?.let { s ->
            UpEventHelper.reportEventWithValue(
                "Login_Close",
                "From",
                s.label
            )
        }
        // Back is treated as type 3 (closed) and never calls super, so finishWithLoginType alone
        // decides how the screen ends.
        finishWithLoginType(3)
    }

    // Login types: 1 = success, 2 = failure, 3 = closed or skipped.
    fun finishWithLoginType(resultCode: Int) {
        if (isNewUserGuide) {
            // In guide mode a failure returns without finishing, so the user stays on the screen
            // to try again.
            if (resultCode == 2) return

            // key_ad_show_splash defaults to true, so an ad is tried only when the caller set it
            // to false and ads are enabled.
            if (AdHelper.isAdDisabled() || this.intent.getBooleanExtra("key_ad_show_splash", true)) {
                navigateToMain()
                return
            }

            val adShown = AdHelper.showRewardOrInsert(this, "Open_Screen", LoginAdListener(this))
            if (!adShown) {
                navigateToMain()
            } else {
                // Continue to the main screen when the activity resumes after the ad.
                lifecycleScope.launch(Dispatchers.IO + NewsCoroutines.exceptionLogger) {
                    // The flag is only raised here; onResume reads it after the ad closes and then
                    // navigates.
                    pendingMainNavigation = true
                }
            }
        } else {
            val data = Intent()
            // The result code is always RESULT_OK; callers read the real outcome (1, 2 or 3) from
            // this extra.
            data.putExtra("result_key_login_type", resultCode)
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    fun navigateToMain() {
        // The guard stops a second MainActivity from opening if both the ad path and onResume
        // reach this method.
        if (navigated) return
        navigated = true

        val intent = android.content.Intent(this, MainActivity::class.java)
        // The launch extras and action are passed on, so MainActivity gets the same data this
        // screen was started with.
        this.intent?.extras?.let { extras -> intent.putExtras(extras) }
        this.intent?.action?.let { action -> intent.action = action }
        source?.let { s ->
            UpEventHelper.reportEventWithValue("EnterForyou", "From", s.label)
        }
        startActivity(intent)
        finish()
    }

    fun showLoadingDialog() {
        // One dialog instance is reused, so repeated clicks show the same loader and do not stack
        // new ones.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog()
        }
        // The sign-in hides this loader through BlockLoadingHelper once the account call succeeds.
        BlockLoadingHelper.dialog = loadingDialog
        loadingDialog?.show(supportFragmentManager)
    }

    override fun finish() {
        super.finish()
        // Every finish, whether a result return or navigation, plays the slide-out exit animation.
        overridePendingTransition(
            0,
            R.anim.translate_out_activity
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        callbackManager = null
        googleSignInClient = null
    }

    override fun onViewsReady() {
        binding.ivBack.setOnDebouncedClickListener {
            // In guide mode the back button skips the Login_Close event and goes straight to type
            // 3.
            if (isNewUserGuide) {
                finishWithLoginType(3)
            } else {
                onBackPressed()
            }
        }
        binding.actionLoginGuest.setOnDebouncedClickListener {
            source?.let { s ->
                UpEventHelper.reportEventWithValue(
                    "Login_Guest",
                    "From",
                    s.label
                )
            }
            finishWithLoginType(3)
        }
        viewModel.loginResult.observe(this, { success ->
            source?.let { s ->
                UpEventHelper.reportEventWithValue(
                    if (success) "Login_Success" else "Login_Fail",
                    "From",
                    s.label
                )
            }
            // With isGetResult false, a failed login leaves the screen open; only success finishes
            // it.
            if (isGetResult) {
                if (success) {
                    finishWithLoginType(1)
                } else {
                    finishWithLoginType(2)
                }
            } else {
                if (success) {
                    finishWithLoginType(1)
                }
            }
        })
        binding.actionLoginGoogle.setOnDebouncedClickListener {
            UpEventHelper.reportSimpleEvent("Me_Login_Google_Click")
            // If an account is already signed in, the click only reports the event and launches
            // nothing.
            if (GoogleSignIn.getLastSignedInAccount(this@LoginActivity) == null) {
                showLoadingDialog()
                googleSignInClient?.signInIntent?.let { googleSignInLauncher?.launch(it) }
            }
        }

        binding.actionLoginFacebook.setOnDebouncedClickListener {
            // isFastClick is a second throttle on top of the debounced listener.
            if (!NewsUiUtils.isFastClick()) {
                UpEventHelper.reportSimpleEvent("Me_Login_Facebook_Click")
                showLoadingDialog()
                callbackManager?.let {
                    // Only the public_profile permission is requested; the result arrives through
                    // the callback registered in init.
                    LoginManager.getInstance().logInWithReadPermissions(this@LoginActivity, it, listOf("public_profile"))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before navigating, so a later resume cannot start the navigation
        // again.
        if (isNewUserGuide && pendingMainNavigation) {
            pendingMainNavigation = false
            navigateToMain()
        }
    }
}
