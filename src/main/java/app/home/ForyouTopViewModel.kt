package app.home

/** The for-you top cards' view model (top news and media news per category) is FeedViewModel. */
typealias ForyouTopViewModel = FeedViewModel
