/*
 * Sets up syncing for the app's account at start-up. It fills AccountSync's shared account and
 * authority from the string resources. It then registers the account and enables syncing only when
 * no account of that type exists. Finally it replaces the periodic sync with one every 15 minutes.
 * Any exception is printed and swallowed.
 */
package app.account

import android.accounts.Account
import android.accounts.AccountManager
import android.content.ContentResolver
import android.content.Context
import android.os.Bundle

object AccountInitializer {
    fun initAccountSync(context: Context) {
        val authParams = AuthParams(context)
        try {
            AccountSync.authority = authParams.authority
            AccountSync.account = Account(authParams.accountName, authParams.accountType)
            AccountManager.get(authParams.context)?.also { accountManager ->
                val accounts = accountManager.getAccountsByType(authParams.accountType)
                // An existing account is left as is, so the syncable and auto-sync flags are set
                // only when the account is first added.
                if (accounts.isEmpty()) {
                    accountManager.addAccountExplicitly(AccountSync.account, null, Bundle.EMPTY)
                    ContentResolver.setIsSyncable(AccountSync.account, AccountSync.authority, 1)
                    ContentResolver.setSyncAutomatically(AccountSync.account, AccountSync.authority, true)
                }
            }
            // Removing first keeps repeated start-ups from stacking schedules; 15 * 60 gives 900
            // seconds.
            ContentResolver.removePeriodicSync(AccountSync.account, AccountSync.authority, Bundle.EMPTY)
            ContentResolver.addPeriodicSync(AccountSync.account, AccountSync.authority, Bundle.EMPTY, 15 * 60)
        } catch (e: Exception) {
            try {
                e.printStackTrace()
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        }
    }
}
