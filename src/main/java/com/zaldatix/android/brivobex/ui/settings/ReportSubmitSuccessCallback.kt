package com.zaldatix.android.brivobex.ui.settings

import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.R

/**
 * Runs when the city report's success dialog has closed: tells the user the report went through.
 * The screen stays open, so the user can go on searching.
 */
class ReportSubmitSuccessCallback(@Suppress("unused") private val activity: CitySearchActivity) : () -> Unit {
    override fun invoke() {
        NewsUiUtils.showToastResource(R.string.App_Report_Submit_Success)
    }
}
