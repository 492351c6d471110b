package app.news.detail

/**
 * Holds one mutable, process-wide string property that starts out empty.
 */
internal object NewsDetailStrings {
    var emptyString: String = ""
}
