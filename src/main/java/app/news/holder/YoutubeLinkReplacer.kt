/*
 * Regex replacement callback that turns each match into a play-button anchor, with the link from
 * capture group 1 and an index from the shared counter.
 */
package app.news.holder

import kotlin.jvm.internal.Ref

class YoutubeLinkReplacer(val counter: Ref.IntRef, val bgColor: String, val textColor: String, val backgroundColor: String, val label: String) : (MatchResult) -> CharSequence {
    override fun invoke(matchResult: MatchResult): CharSequence {
        val link: String? =
            try {
                if (matchResult.groups.size > 1) {
                    matchResult.groups[1]?.value
                } else {
                    "https://www.youtube.com"
                }
            } catch (e: Exception) {
                "https://www.youtube.com"
            }
        // The post-increment gives the first match data-i 0, the next 1, and so on for all matches
        // that share this counter.
        val btnIndex = counter.element++
        val button = buildString {
            append("""<a class="btn-play" data-src="$link" data-i="$btnIndex" style="--play-bg:$bgColor;color:$textColor;background-color:$backgroundColor;"><b>""")
            append(label)
            append("</b></a>")
        }
        return button
    }
}
