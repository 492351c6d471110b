/*
 * Holds a shared token for upload requests and joins two path segments.
 */
package app.gcs

object PathUtil {
    @JvmField
    var accessToken: String? = null

    @JvmStatic
    fun joinPath(prefix: String, suffix: String): String {
        return if (prefix.isNotEmpty() && suffix.isNotEmpty()) {
            // Adds a slash only when neither side has one: "a" and "b" give "a/b", but "a/" and
            // "/b" give "a//b".
            if (prefix[prefix.length - 1] != '/' && suffix[0] != '/') {
                "$prefix/$suffix"
            } else {
                prefix + suffix
            }
        } else {
            // If either side is empty the prefix comes back alone, so an empty prefix drops the
            // suffix.
            prefix
        }
    }
}
