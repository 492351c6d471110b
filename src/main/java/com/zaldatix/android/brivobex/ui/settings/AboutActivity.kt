/*
 * Runs the about screen: a legal text with three clickable titles, the user's ID, and a
 * delete-account entry shown only when third-party sign-in data can be read from storage. Tapping
 * that entry opens a confirmation dialog whose yes callback is AboutActivityDialogAction. The
 * outcome returns through viewModel.thirdPartySignedOut, which hides the entry on success or shows
 * a failure toast. A RefreshUserEvent re-reads the current user so the shown ID stays current.
 * init and onViewsReady both use binding, so they rely on createBinding having built it first.
 */
package com.zaldatix.android.brivobex.ui.settings

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.InfoBlockBinding
import app.home.MeViewModel
import json.GsonProvider
import app.selnetix.BaseActivity
import app.net.errors.UserSession
import app.util.UpEventHelper as Analytics
import app.util.CommunityGuidelinesClickListener
import app.util.NewsUiUtils
import app.util.PrivacyClickListener
import app.util.TermsClickListener
import com.zaldatix.android.brivobex.R
import app.bus.EventBusHolder
import com.zaldatix.android.brivobex.core.eventbus.RefreshUserEvent
import com.zaldatix.android.brivobex.model.ThirdAuthModel
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.dialog.ConfirmDialog
import ui.dialog.LoadingDialog

class AboutActivity : BaseActivity<InfoBlockBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Scoped to this activity by viewModels(); its thirdPartySignedOut value drives the result
     * handling in onViewsReady.
     */
    internal val viewModel: MeViewModel by viewModels()
    /**
     * Dismissed through ?. when a result arrives, so a result with no dialog set does not fail.
     */
    internal var loadingDialog: LoadingDialog? = null
    override fun init() {
        setToolbarTitle(getString(R.string.App_MediaSource_AboutUs))
        mToolbarBinding.actionRightMainMenu.visibility=View.GONE
        binding.privacyService.apply {
            val completion = getString(R.string.App_WelcomePrivatePolicy)
            val termAS = getString(R.string.App_WelcomeTermsOfService)
            val guideLine = getString(R.string.App_Comment_Guide)
            // The titles are formatted into App_About and then found again by indexOf, which
            // returns each title's first occurrence.
            val text = getString(R.string.App_About, completion, termAS, guideLine)

            val spannableString = SpannableString(text)
            val companionTerm = text.indexOf(completion)
            val termTerm = text.indexOf(termAS)
            val guideLineTerm = text.indexOf(guideLine)
            // Without LinkMovementMethod the TextView would not pass taps on to the clickable
            // spans.
            movementMethod = LinkMovementMethod.getInstance()
            // If any title is absent from the formatted text, for instance because a translation
            // drops a placeholder, its index is -1 and the whole text is shown plain, with no
            // links at all.
            if (companionTerm >= 0 && termTerm >= 0 && guideLineTerm >= 0) {
                spannableString.setSpan(
                        NewsUiUtils.createLinkSpan(this@AboutActivity, R.color.t6, PrivacyClickListener(this@AboutActivity,true)), companionTerm,
                        companionTerm + completion.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                        NewsUiUtils.createLinkSpan(this@AboutActivity, R.color.t6, TermsClickListener(this@AboutActivity, true)), termTerm,
                        termTerm + termAS.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                        NewsUiUtils.createLinkSpan(this@AboutActivity, R.color.t6, CommunityGuidelinesClickListener(this@AboutActivity)), guideLineTerm,
                        guideLineTerm + guideLine.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                this.text = spannableString
            } else {
                this.text = text
            }
        }
        binding.timeText.text = "Version 1.6.0"
        // With no current user, the footer keeps the text the layout gives it.
        UserSession.getCurrentUser()?.let { user ->
            binding.footerText.text = "UID ${user.id}"
        }

        // The delete-account entry is only shown for accounts signed in through a third party
        val thierdAuth: ThirdAuthModel? = try{
            // A read error from MMKV is swallowed and json stays empty. Any parse exception is
            // caught by the outer try, which yields null and hides the entry.
            var json = ""
            try {
                val stored = MMKV.defaultMMKV().decodeString("third_auth_key")
                if (stored != null) {
                    json = stored
                }
            } catch (e: Exception) {
                e.toString()
            }
            GsonProvider.get().fromJson(json, ThirdAuthModel::class.java)
        }catch (e: Exception){
            e.toString()
            null
        }

        if(thierdAuth==null){
            binding.tvDelAccount.visibility= View.GONE
        }else{
            binding.tvDelAccount.visibility= View.VISIBLE
        }


    }

    override fun createBinding(group: ViewGroup?): InfoBlockBinding {
        val view = layoutInflater.inflate(R.layout.activity_about, group, false)
        // id names the view under check, so the exception reports the first missing one. For
        // example, if app_icon and app_name exist but privacy_service does not, id is
        // privacy_service when the checks stop.
        var id = R.id.app_icon
        if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.app_icon) != null) {
            id = R.id.app_name
            if (ViewBindings.findChildViewById<TextView>(view, R.id.app_name) != null) {
                id = R.id.privacy_service
                val privacyService = ViewBindings.findChildViewById<TextView>(view, R.id.privacy_service)
                if (privacyService != null) {
                    id = R.id.tv_del_account
                    val tvDelAccount = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_del_account)
                    if (tvDelAccount != null) {
                        id = R.id.user_id
                        val userId = ViewBindings.findChildViewById<TextView>(view, R.id.user_id)
                        if (userId != null) {
                            id = R.id.version
                            val version = ViewBindings.findChildViewById<TextView>(view, R.id.version)
                            if (version != null) {
                                return InfoBlockBinding(view as ConstraintLayout, privacyService, tvDelAccount, userId, version)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewsReady() {
        Analytics.reportSimpleEvent("Me_About_Show")

        NewsUiUtils.setOnDebouncedClickListener(binding.tvDelAccount) {
                // Deletion starts only after the user confirms in this dialog;
                // AboutActivityDialogAction then signs the account out.
                val dialog = ConfirmDialog(R.string.App_Delete_Account2, R.string.App_Delete_Account3, yesCallback = AboutActivityDialogAction(this))
                dialog.show(supportFragmentManager)
        }

        // Null values are ignored. Both true and false dismiss the loading dialog, but only
        // success hides the entry.
        viewModel.thirdPartySignedOut.observe(this) {

            if (it != null) {
                if (it) {
                    NewsUiUtils.showToastResource(R.string.App_Delete_Account4)
                    binding.tvDelAccount.visibility=View.GONE
                    loadingDialog?.dismiss()
                } else {
                    loadingDialog?.dismiss()
                    NewsUiUtils.showToast(getString(R.string.App_Login_Sign_Out_Fail))
                }
            }

        }

        // Subscribes by the event's class name while the activity is at least CREATED, and
        // delivers on Dispatchers.Main.immediate. If the holder returns no bus, no subscription is
        // made.
        EventBusHolder.instance.get()?.observeEvent(this, RefreshUserEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { _: RefreshUserEvent ->
            lifecycleScope.launch {
                // Re-reading the user here makes the footer show the UID of whoever is signed in
                // now.
                UserSession.getCurrentUser()?.let { user ->
                    binding.footerText.text = "UID ${user.id}"
                }
            }
        }
    }
}
