package com.zaldatix.android.brivobex.network.req

import app.net.errors.UserSession
import com.google.gson.annotations.SerializedName

/**
 * Body of the session start ("/api/enter/init"): how the user signed in (0 as a guest on this
 * device, 2 Facebook, 3 Google) and, for a signed-in account, its account id, so the server hands
 * back that account's session.
 */
data class InitType(
    val type: Int,
    @SerializedName("account_id")
    val accountId: String
) {
    companion object {
        private fun currentAccountId(): String =
            try {
                UserSession.getCurrentUser()?.accountThirdId ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }

        /** A session for the account signed in now, or for the device when there is none. */
        fun createDef(): InitType = InitType(0, currentAccountId())

        fun createFacebook(): InitType = InitType(2, currentAccountId())

        fun createGoogle(): InitType = InitType(3, currentAccountId())

        /** After sign-out: a fresh guest session for this device. */
        fun createLogout(): InitType = InitType(0, "")
    }
}
