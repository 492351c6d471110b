package com.zaldatix.android.brivobex.ui.splash

import app.push.PushDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SelectCountryActivity.`initListenerSecond`() {
    PushDataSource.instance.cleanCache()
    // The cache is cleared first, then goNext runs on the main thread.
    withContext(Dispatchers.Main) {
        goNext()
    }
}
