/*
 * Reloads the fragment's paged data through its view model when a network change event reports the
 * network as available.
 */
package app.selnetix

import com.zaldatix.android.brivobex.core.eventbus.NetworkChangeEvent

fun <T, M : PagedViewModel<T>> NetworkReloadCoroutine(event: NetworkChangeEvent, fragment: BaseListFragment<T, *, M>) {
    event.isAvailable

    // 网络状态变化时自动刷新
    if (event.isAvailable) {
        fragment.viewModel?.loadData()
    }
}
