package utils

import app.time.TimeUtils
import app.util.DateHelper

/** The app's key-value store (MMKV) under the name the main screen's startup queue uses. */
typealias PreferenceUtils = app.util.PrefsStore

/** The calendar day of a time, as text (two times on the same day give the same text). */
fun TimeUtils.formatDay(millis: Long): String = DateHelper.formatDmyDash(millis)

/** Whole days from a time until now. */
fun TimeUtils.daysSince(millis: Long): Int = DateHelper.getDaysSince(millis)
