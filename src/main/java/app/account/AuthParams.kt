/*
 * Reads the sync account's name, type and content authority from string resources once, when the
 * object is built.
 */
package app.account

import android.content.Context
import com.zaldatix.android.brivobex.R

class AuthParams(val context: Context) {
    val accountName: String = context.getString(R.string.ark_account_label)
    val accountType: String = context.getString(R.string.ark_account_type)
    val authority: String = context.getString(R.string.ark_account_provider)
}
