/*
 * A click handler that opens the privacy terms screen and, when enabled, reports a tracking event
 * after the screen is started.
 */
package app.util

import android.content.Context
import android.view.View
import policy.PolicyType
import com.zaldatix.android.brivobex.ui.settings.privacy.PrivacyTermsActivity

/**
 * As a (View) -> Unit function, this can be passed anywhere a click lambda is expected.
 */
class PrivacyClickListener(
    private val context: Context,
    private val trackEnabled: Boolean
) : (View) -> Unit {

    override fun invoke(v: View) {
        PrivacyTermsActivity.start(context, PolicyType.PRIVACY)
        if (trackEnabled) {
            UpEventHelper.reportSimpleEvent("Me_About_Privacy_Click")
        }
    }
}
