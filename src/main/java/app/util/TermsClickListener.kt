/*
 * Click handler that opens PrivacyTermsActivity on the terms policy and, only when trackClick is
 * set, then reports the Me_About_Service_Click event.
 */
package app.util

import android.content.Context
import android.view.View
import policy.PolicyType
import com.zaldatix.android.brivobex.ui.settings.privacy.PrivacyTermsActivity

class TermsClickListener(private val context: Context, private val trackClick: Boolean) : (View) -> Unit {
    override fun invoke(view: View) {
        PrivacyTermsActivity.start(context, PolicyType.TERMS)
        if (trackClick) {
            UpEventHelper.reportSimpleEvent("Me_About_Service_Click")
        }
    }
}
