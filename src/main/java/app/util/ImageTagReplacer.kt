/*
 * Replaces a regex match with [IMAGE:…] holding its first capture group.
 */
package app.util

val ImageTagReplacer: (MatchResult) -> CharSequence = {
    "[IMAGE:${it.groupValues[1]}]"
}
