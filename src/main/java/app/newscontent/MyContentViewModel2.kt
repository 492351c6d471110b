package app.newscontent

/** The view model of the reader's own content that the full-content jobs post their results to. */
typealias MyContentViewModel2 = MyContentCommentViewModel
