/*
 * Shows the App_Subscribe_Success string resource as a toast through NewsUiUtils.
 */
package app.pay

import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.R

internal fun subscribeSuccessToastA() {
    NewsUiUtils.showToastResource(R.string.App_Subscribe_Success)
}
