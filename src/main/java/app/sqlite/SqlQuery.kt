package app.sqlite

/**
 * A query whose SQL text can be read back.
 */
interface SqlQuery {
    fun getSql(): String
}
