package pages

/**
 * A page that reloads its content on pull-to-refresh (ListenerAdapter.onRefresh passes true for
 * both flags).
 */
interface RefreshablePage {
    fun refresh(reset: Boolean, byUser: Boolean)
}
