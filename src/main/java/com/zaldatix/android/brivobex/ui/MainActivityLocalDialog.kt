package com.zaldatix.android.brivobex.ui

/** The local notice prompt in the static form ReloadNewsAction calls it by. */
fun MainActivity.Companion.showLocalDialog(activity: MainActivity) = activity.showLocalNoticePrompt()
