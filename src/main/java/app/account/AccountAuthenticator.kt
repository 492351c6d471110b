/*
 * Answers Android account framework requests for this app's account type. Adding an account
 * returns an intent that opens MainActivity with the request details. Feature queries answer false
 * and confirming credentials returns null. Editing properties, token requests, token labels and
 * credential updates all throw UnsupportedOperationException.
 */
package app.account

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.accounts.NetworkErrorException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zaldatix.android.brivobex.ui.MainActivity

class AccountAuthenticator(val context: Context) : AbstractAccountAuthenticator(context) {
	@Throws(NetworkErrorException::class)
	override fun addAccount(
		response: AccountAuthenticatorResponse?,
		accountType: String?,
		authTokenType: String?,
		requiredFeatures: Array<String>?,
		options: Bundle?
	): Bundle {
		val intent = Intent(context, MainActivity::class.java)
		// The token type goes under the key "authenticator_types", so whatever reads this intent
		// must use that exact name.
		intent.putExtra("addAccount", true)
		intent.putExtra("accountType", accountType)
		intent.putExtra("authenticator_types", authTokenType)
		// The framework's response object travels in the intent under the standard account-manager
		// key, so the handler of the intent receives it.
		intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)

		// Returning KEY_INTENT instead of account data tells AccountManager to launch that intent;
		// no account is created in this method.
		return Bundle().also { bundle ->
			bundle.putParcelable(AccountManager.KEY_INTENT, intent)
		}
	}

	@Throws(NetworkErrorException::class)
	override fun confirmCredentials(response: AccountAuthenticatorResponse?, account: Account?, options: Bundle?): Bundle? {
		// For this framework method, null means no result is returned directly through this call.
		return null
	}

	override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle {
		throw UnsupportedOperationException()
	}

	@Throws(NetworkErrorException::class)
	override fun getAuthToken(response: AccountAuthenticatorResponse?, account: Account?, authTokenType: String?, options: Bundle?): Bundle {
		throw UnsupportedOperationException()
	}

	override fun getAuthTokenLabel(authTokenType: String?): String {
		throw UnsupportedOperationException()
	}

	@Throws(NetworkErrorException::class)
	override fun hasFeatures(response: AccountAuthenticatorResponse?, account: Account?, features: Array<String>?): Bundle {
		// Every feature check says unsupported, whatever account or feature list is passed.
		return Bundle().also { bundle ->
			bundle.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false)
		}
	}

	@Throws(NetworkErrorException::class)
	override fun updateCredentials(
		response: AccountAuthenticatorResponse?,
		account: Account?,
		authTokenType: String?,
		options: Bundle?
	): Bundle {
	    throw UnsupportedOperationException()
	}
}
