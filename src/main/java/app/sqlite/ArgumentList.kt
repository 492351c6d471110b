package app.sqlite

/**
 * A program that collects the arguments bound to a query (ArgumentListHolder).
 */
interface ArgumentList
