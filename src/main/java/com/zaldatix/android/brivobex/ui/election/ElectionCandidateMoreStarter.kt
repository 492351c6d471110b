package com.zaldatix.android.brivobex.ui.election

import android.app.Activity
import android.content.Context
import android.content.Intent

/** Opens the list of all candidates. */
fun ElectionCandidateMoreActivity.Companion.start(context: Context) {
    val intent = Intent(context, ElectionCandidateMoreActivity::class.java)
    if (context !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(intent)
}
