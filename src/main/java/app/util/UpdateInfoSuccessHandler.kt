package app.util

/** The success handler of Play's update query is LoadStateHandler. */
typealias UpdateInfoSuccessHandler = LoadStateHandler
