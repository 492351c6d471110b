/*
 * Puts the session user's id into the footer text as "UID <id>"; with no user, nothing changes.
 */
package com.zaldatix.android.brivobex.ui.settings

import app.net.errors.UserSession
import app.binding.InfoBlockBinding

suspend fun AboutUidLoader(activity: AboutActivity) {
    val user = UserSession.getUser()
    if (user != null) {
        val binding = activity.binding
        binding.footerText.text = "UID ${user.id}"
    }
}
