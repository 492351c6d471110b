package auth

/**
 * Set at start when an app update wiped the stored auth model ("key_auth_model"), so the user
 * has to be loaded again from the server.
 */
object AuthState {
    @Volatile
    var needsReload: Boolean = false
}
