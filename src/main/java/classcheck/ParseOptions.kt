/*
 * Holds parsing flags with defaults; fallback and secondary default to parent.
 */
package classcheck

class ParseOptions(
    val allowNulls: Boolean = true,
    val allowUnknown: Boolean = true,
    val ignoreCase: Boolean = false,
    val skipCheck: Boolean = false,
    val lenient: Boolean = false,
    val parent: ParseOptions? = null,
    val nullable: Boolean = true,
    val fallback: ParseOptions? = parent,
    val secondary: ParseOptions? = parent,
    val verified: Boolean = false
) {
    companion object {
        /**
         * Forbids nulls and unknowns; parent, fallback and secondary share one all-default
         * instance.
         */
        val DEFAULT = ParseOptions(allowNulls = false, allowUnknown = false, parent = ParseOptions())
    }

}
