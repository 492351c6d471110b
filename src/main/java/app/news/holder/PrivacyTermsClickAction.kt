/*
 * Click handler that opens PrivacyTermsActivity from the holder's activity with the AI_PRIVACY
 * policy type.
 */
package app.news.holder

import android.view.View
import policy.PolicyType
import com.zaldatix.android.brivobex.ui.settings.privacy.PrivacyTermsActivity

class PrivacyTermsClickAction(val holder: NewsFooterHolder) : (android.view.View) -> Unit {

    override fun invoke(view: View) {
        PrivacyTermsActivity.start(holder.activity, PolicyType.AI_PRIVACY)
    }

}
