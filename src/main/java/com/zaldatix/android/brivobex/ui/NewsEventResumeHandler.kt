/*
 * Handles a News event for MainActivity only while the activity is at least RESUMED and
 * NewsFragment is the current fragment. Then it runs a runCatching block around the activity and
 * reports any failure to Firebase Crashlytics. That report is itself guarded, so an error raised
 * while reporting is swallowed.
 */
package com.zaldatix.android.brivobex.ui

import androidx.lifecycle.Lifecycle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zaldatix.android.brivobex.model.News
import app.home.NewsFragment

class NewsEventResumeHandler(private val activity: MainActivity) : Function1<News, Unit> {
    override fun invoke(it: News) {
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
            && activity.lifecycle.currentState != Lifecycle.State.DESTROYED
        ) {
            if (MainActivity.currentFragmentTagValue == NewsFragment::class.java.name) {
                kotlin.runCatching {
                    activity
                }.onFailure {
                    try {
                        FirebaseCrashlytics.getInstance()
                            .recordException(it)
                    } catch (e: Exception) {
                        e.toString()
                    }

                }
            }
        }
    }

}
