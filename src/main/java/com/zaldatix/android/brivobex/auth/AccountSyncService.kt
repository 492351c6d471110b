/*
 * Service that builds one shared SyncAdapter under a lock and returns that adapter's binder on
 * bind, while the sync callback itself does nothing.
 */
package com.zaldatix.android.brivobex.auth

import android.accounts.Account
import android.app.Service
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.content.SyncResult
import android.os.Bundle
import android.os.IBinder

internal class AccountSyncService : Service() {
    companion object {
        /**
         * Kept in the companion object so that every instance of this service shares a single
         * adapter, created at most once under lock.
         */
        private var syncAdapter: SyncAdapter? = null
        private val lock = Object()
    }

    override fun onCreate() {
        synchronized(lock) {
            if (syncAdapter == null) {
                syncAdapter = SyncAdapter(applicationContext)
            }
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        // The adapter is non-null here because Android calls onCreate before onBind, and onCreate
        // always assigns it.
        return syncAdapter!!.syncAdapterBinder
    }

    inner class SyncAdapter(context: Context?) :
            AbstractThreadedSyncAdapter(context, true) {
        override fun onPerformSync(account: Account, extras: Bundle, authority: String, provider: ContentProviderClient, syncResult: SyncResult) {

        }
    }
}
