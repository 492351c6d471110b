/*
 * Launches a caller-built Intent unchanged and discards the result, for starting a screen through
 * the activity result API when only the launch matters.
 */
package com.zaldatix.android.brivobex.ui.news.detail

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class IntentPassThroughContract : ActivityResultContract<Intent, Unit>() {
    override fun createIntent(context: Context, input: Intent): Intent = input
    override fun parseResult(resultCode: Int, intent: Intent?) = Unit
}
