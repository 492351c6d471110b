package app.home

/** RefreshPowerEvent: the VIP state may have changed, so the top bar's VIP icon is redrawn. */
class RefreshPowerCoroutine(private val fragment: NewsFragment) {
    suspend operator fun invoke() {
        fragment.updateVipIcon()
    }
}

/**
 * RefreshUserEvent: another user (or the same user with new settings) is signed in; the VIP icon
 * and the tabs of the followed categories are rebuilt.
 */
class RefreshUserCoroutine(private val fragment: NewsFragment) {
    suspend operator fun invoke() {
        fragment.updateVipIcon()
        fragment.binding?.let { refreshAdapterJob(fragment, it, false) }
    }
}

/** MediaOfflineEvent: a media source went offline, so the tabs are rebuilt without it. */
class MediaOfflineCoroutine(private val fragment: NewsFragment) {
    suspend operator fun invoke() {
        fragment.binding?.let { refreshAdapterJob(fragment, it, false) }
    }
}
