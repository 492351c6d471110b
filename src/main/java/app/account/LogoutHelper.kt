package app.account

import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.zaldatix.android.brivobex.NewsApplication

/**
 * Ends the third-party sign-ins (Facebook, Google) when the user logs out of the app, so the next
 * login asks again.
 */
object LogoutHelper {
    fun onLogout() {
        LoginManager.getInstance().logOut()
        GoogleSignIn.getClient(NewsApplication.getInstance(), GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
    }
}
