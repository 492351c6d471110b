package com.zaldatix.android.brivobex.ui.settings

import androidx.lifecycle.viewModelScope
import app.home.MeViewModel
import app.settings.CleanCacheCoroutine
import app.settings.SettingActivityModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

// The settings screen reads the cache size and cleans the cache through its MeViewModel; the work
// is SettingActivityModel's.

/** The formatted size of the news, shared-image and image caches. */
fun MeViewModel.cacheSizeText(): Flow<String?> = SettingActivityModel().loadCacheSize()

/** Cleans the caches, then sets pendingFlag, which the screen observes for the end of the run. */
fun MeViewModel.clearCache(): Job = viewModelScope.launch {
    val settingModel = SettingActivityModel()
    CleanCacheCoroutine(settingModel).run()
    pendingFlag.postValue(settingModel.cleanResult.value ?: true)
}
