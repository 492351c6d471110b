/*
 * Shows the App_Subscribe_Fail string as a toast, exactly as subscribeFailToastA does.
 */
package app.pay

import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.R

internal fun subscribeFailToastB() {
    NewsUiUtils.showToastResource(R.string.App_Subscribe_Fail)
}
