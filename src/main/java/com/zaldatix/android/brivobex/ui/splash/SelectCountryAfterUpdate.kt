package com.zaldatix.android.brivobex.ui.splash

/**
 * After the guide saved the country or language: the push cache is cleared and the guide moves on.
 */
internal suspend fun afterGuideUpdate(activity: SelectCountryActivity) {
    activity.initListener()
}

/**
 * After a change made from settings: the push cache is cleared and the app restarts in the new
 * region or language.
 */
internal suspend fun afterNormalUpdate(activity: SelectCountryActivity) {
    activity.restartApp()
}
