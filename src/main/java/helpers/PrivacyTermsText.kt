package helpers

import android.content.Context
import android.widget.TextView
import app.util.NewsUiUtils

/**
 * Shows the default privacy-policy and terms text in this view.
 */
fun TextView.setDefaultPrivacyTermsText(context: Context?) = NewsUiUtils.setDefaultPrivacyTermsText(this, context)
