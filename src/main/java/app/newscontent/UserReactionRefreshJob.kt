/*
 * Redraws every row of the fragment's adapter, with no suspending work.
 */
package app.newscontent

class UserReactionRefreshJob(private val fragment: UserReactionAndPostFragment) {
    suspend operator fun invoke() {
        fragment.adapter.notifyDataSetChanged()
    }

}
