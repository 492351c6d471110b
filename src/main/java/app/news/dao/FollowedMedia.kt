package app.news.dao

/** The ids of the media the user follows (follow_status = 1), as the search screen reads them. */
fun NewsMediaDao.followedMediaIds(): List<Int> = queryIds()
