/*
 * When invoked, calls the view model's getElection with id 0 and returns its result.
 */
package app.news.detail

class GetElectionContinuation(private val m: NewsDetailViewModel) {

    suspend operator fun invoke() = m.getElection(0)
}
