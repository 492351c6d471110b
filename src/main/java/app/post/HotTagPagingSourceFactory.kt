/*
 * Creates a fresh HotTagPagingSource over the same view model on each invoke.
 */
package app.post

class HotTagPagingSourceFactory(
    private val viewModel: PostViewModel,
) : () -> HotTagPagingSource {
    override fun invoke(): HotTagPagingSource = HotTagPagingSource(viewModel)
}
