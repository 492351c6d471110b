package app.newscontent

/** The list reached its end: the next page of the reader's reactions or posts loads. */
class LoadMoreAction(private val fragment: UserReactionAndPostFragment) : () -> Unit {
    override fun invoke() {
        fragment.loadData(false, true)
    }
}
