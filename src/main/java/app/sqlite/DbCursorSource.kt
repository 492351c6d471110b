package app.sqlite

/**
 * A database that runs queries and hands back cursors (DbQueryHolder).
 */
interface DbCursorSource
