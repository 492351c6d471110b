package com.zaldatix.android.brivobex.ui.splash

import app.push.PushDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SelectCountryActivity.`initListener`() {
    PushDataSource.instance.cleanCache()
    // The cache is cleared on the calling context; only goNext is moved to the main thread.
    withContext(Dispatchers.Main) {
        goNext()
    }
}
