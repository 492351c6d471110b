/*
 * Creates a new TagSearchPagingSource for the same keyword on each invoke.
 */
package app.post

class TagSearchPagingSourceFactory(private val keyword: String) :
    () -> TagSearchPagingSource {
    override fun invoke(): TagSearchPagingSource = TagSearchPagingSource(keyword)
}
