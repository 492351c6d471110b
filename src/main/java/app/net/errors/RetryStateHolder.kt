package app.net.errors

import app.http.api.ApiClient

/**
 * Shared across the process; state starts null and retries are on by default.
 */
object RetryStateHolder : ApiClient<UserInfoViewModel>() {
    var state: UserInfoViewModel? = null
    var enabled:Boolean = true
}
