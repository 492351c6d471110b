/*
 * Bound service that creates an AccountAuthenticator when the service starts and returns that
 * authenticator's binder to each client that binds.
 */
package com.zaldatix.android.brivobex.auth

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.account.AccountAuthenticator

class AccountAuthenticatorService : Service() {

    private var authenticator: AccountAuthenticator? = null

    override fun onCreate() {
        super.onCreate()
        authenticator = AccountAuthenticator(applicationContext)
    }

    override fun onBind(intent: Intent): IBinder? {
        // Depends on onCreate having run first, because the !! throws if authenticator is still
        // null.
        return authenticator!!.iBinder
    }
}
