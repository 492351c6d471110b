package app.offline

/**
 * Deletes one stored offline news item by id through the repository.
 */
suspend fun OfflineViewModel.deleteNews(newsId: Long) {
    repository.deleteNewsById(newsId)
}
