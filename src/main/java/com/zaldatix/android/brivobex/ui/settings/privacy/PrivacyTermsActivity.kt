/*
 * Shows a policy page in a WebView, chosen by a PolicyType passed through the launching intent.
 * start writes the enum name as an extra. init reads it back, applies dark mode to the WebView,
 * and then picks the toolbar title and the page by matching that name. createBinding fails with
 * the resource name of the missing view when the WebView is absent.
 */
package com.zaldatix.android.brivobex.ui.settings.privacy

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.selnetix.BaseActivity
import com.zaldatix.android.brivobex.R
import app.binding.WebViewBinding
import policy.PolicyType
import app.util.NewsUiUtils

class PrivacyTermsActivity : BaseActivity<WebViewBinding>() {
    companion object Launcher {
        fun start(context: Context, isPrivacy: PolicyType) {
            Intent(context, PrivacyTermsActivity::class.java)
                .apply {
                    // The enum is sent by name, so the string cases in init must match the
                    // PolicyType constant names.
                    putExtra("intent_is_privacy", isPrivacy.name)
                }
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .run {
                    context.startActivity(this)
                }
        }
    }

    override fun init() {
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        // With no extra the value is empty and matches no case.
        val policyType = intent.getStringExtra("intent_is_privacy") ?: ""
        // Dark mode is applied before any page is loaded.
        NewsUiUtils.applyWebViewDarkMode(this, binding.webView)
        // A name other than TERMS, AI_PRIVACY or PRIVACY leaves the title unset and loads nothing.
        when (policyType) {
            "TERMS"                    -> {
                setToolbarTitle(getString(R.string.App_WelcomeTermsOfService))
                binding.webView.loadUrl("https://www.portal.example/terms-service.html")
            }

            "AI_PRIVACY"               -> {
                setToolbarTitle(getString(R.string.App_Ai_Dis))
                binding.webView.loadUrl("https://www.portal.example/disclaimer.html")
            }

            "PRIVACY"                  -> {
                setToolbarTitle(getString(R.string.App_WelcomePrivatePolicy))
                binding.webView.loadUrl("https://www.portal.example/privacy-policy.html")
            }
        }
    }

    override fun createBinding(parent: ViewGroup?): WebViewBinding {
        val root = layoutInflater.inflate(R.layout.activity_privacy_terms, parent, false)
        val webView = ViewBindings.findChildViewById<WebView?>(root, R.id.web_view)
        if (webView == null) {
            val missingId = root.resources.getResourceName(R.id.web_view)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        return WebViewBinding(root as ConstraintLayout, webView)
    }

    override fun onViewsReady() {

    }
}
