package text

/**
 * Starts a string with one character, to be continued with append (a StringBuilder).
 */
object CharBuilder {
    fun of(first: Char): StringBuilder = StringBuilder().append(first)
}
