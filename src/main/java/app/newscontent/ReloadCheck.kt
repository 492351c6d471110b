/*
 * Reloads the fragment's list only when no swipe refresh is running and its isRefreshing flag is
 * set.
 */
package app.newscontent

class ReloadCheck(private val fragment: UserReactionAndPostFragment) :
    () -> Unit {

    override fun invoke() {
        val check =
            fragment.binding?.refresh?.let { !it.isRefreshing } ?: false
        if (check && fragment.isRefreshing) {
            fragment.loadData(false, true)
        }
    }

}
