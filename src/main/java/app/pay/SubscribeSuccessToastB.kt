/*
 * Shows the App_Subscribe_Success string as a toast, exactly as subscribeSuccessToastA does.
 */
package app.pay

import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.R

internal fun subscribeSuccessToastB() {
    NewsUiUtils.showToastResource(R.string.App_Subscribe_Success)
}
