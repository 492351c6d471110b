package text.strings

/** Uppercases the first character of this string if it is an ASCII lowercase letter */
fun String.capitalize() = if (isEmpty()) this else get(0)
    .let { if (it in 'a'..'z') "${it.uppercaseChar()}${substring(1)}" else this }

/** Returns a copy of this string with only the ASCII uppercase letters converted to lower case. */
fun String.toLowerCaseAscii(): String {
    // Sized to the input, since lowercasing an ASCII letter never changes the length.
    val sb = StringBuilder(length)
    for (i in indices) {
        val ch = this[i]
        // Non-ASCII characters, accented capitals included, pass through unchanged.
        sb.append(if (ch in 'A'..'Z') ch.lowercaseChar() else ch)
    }
    return sb.toString()
}

/** Whether the character at [index] is an ASCII uppercase letter */
fun String.isUpperCaseAt(index: Int) = this[index] in 'A'..'Z'
