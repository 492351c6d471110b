/*
 * Keeps the account and authority used for syncing and sets them up. init forwards to
 * startPeriodicSync, which calls ensureAccount to fill both fields and register the account if
 * none of its type exists. It then resets the 15-minute periodic sync and requests an immediate
 * sync. Both fields stay null until ensureAccount has run.
 */
package app.account

import android.accounts.Account
import android.accounts.AccountManager
import android.content.ContentResolver
import android.os.Bundle

object AccountSync {
    /**
     * Shared with AccountInitializer, which writes the same two fields.
     */
    var account: Account? = null
    var authority: String? = null

    // Registers the sync account once, when none of this type exists yet
    fun ensureAccount(authParams: AuthParams) {
        authority = authParams.authority
        account = Account(authParams.accountName, authParams.accountType)
        AccountManager.get(authParams.context)?.also { accountManager ->
            val accounts = accountManager.getAccountsByType(authParams.accountType)
            if (accounts.isEmpty()) {
                accountManager.addAccountExplicitly(account, null, Bundle.EMPTY)
                ContentResolver.setIsSyncable(account, authority, 1)
                ContentResolver.setSyncAutomatically(account, authority, true)
            }
        }
    }

    /** Start-up entry: registers the account and starts its periodic sync. */
    fun init(authParams: AuthParams) = startPeriodicSync(authParams)

    fun startPeriodicSync(authParams: AuthParams) {
        try {
            // This must come first, because the ContentResolver calls below read the account and
            // authority it assigns.
            ensureAccount(authParams)
            ContentResolver.removePeriodicSync(account, authority, Bundle.EMPTY)
            ContentResolver.addPeriodicSync(account, authority, Bundle.EMPTY, 15 * 60)

            try {
                // The manual and expedited flags ask for one sync now instead of waiting for the
                // schedule. A failure here is ignored and leaves the periodic sync in place.
                ContentResolver.requestSync(account, authority, Bundle().also {
                    it.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true)
                    it.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true)
                })
            } catch (e: Exception) {
                e.message
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
