/*
 * Checks a comment against a fixed series of rules and stops at the first failure. Each failure
 * shows its own toast and returns false. The file also masks numeric user ids into short tags such
 * as "U12***56".
 */
package app.util

import com.zaldatix.android.brivobex.R

/**
 * Comment validation and user tag formatting.
 */
object CommentTextUtils {

    fun isValidComment(comment: String): Boolean {
        if (comment.trim().isEmpty()) {
            NewsUiUtils.showToastResource(R.string.App_Comment_empty)
            return false
        }
        // Words are split on single spaces only, so tabs and newlines stay inside one "word".
        val splitBySpace = comment.split(" ")

        // A single word is rejected unless it is written in a script that does not separate words by spaces
        val noDivideWord = splitBySpace.size == 1 && (splitBySpace[0].length <= 1 || !splitBySpace[0].contains(
            Regex("([\\u4e00-\\u9fa5]|[\\u3040-\\u30ff]|[\\uac00-\\ud7af]|[\\u0e00-\\u0e7f]|[\\u0e80-\\u0eff]|[\\u1000-\\u109f]|[\\u1780-\\u17ff])")
        ))

        if (noDivideWord) {
            NewsUiUtils.showToastResource(R.string.App_Notice_Comment1)
            return false
        }
        // Any run of ten digits in a row is rejected, for example "call 0123456789".
        if (comment.contains(Regex("\\d{10}"))) {
            NewsUiUtils.showToastResource(R.string.App_Notice_Comment2)
            return false
        }

        val URL = listOf(
            ".com", "https", "gmail", "outlook", "email", "mail", "http", ".net",
            ".cn", ".mil", ".org", ".biz", ".xxx", ".idv", ".coop"
        )

        // Spaces are removed and case is ignored, so "G Mail" and "x .COM" are both rejected.
        for (url in URL) {
            if (comment.replace(" ", "").contains(url, true)) {
                NewsUiUtils.showToastResource(R.string.App_Notice_Comment2)
                return false
            }
        }

        // The second pattern catches one lowercase unit repeated three times, for example "hahaha"
        // with unit "ha".
        if (splitBySpace.any {
                it.matches(Regex(".*([a-zA-Z]).*\\1{2,}.*([a-zA-Z]).*\\2.*")) ||
                    it.matches(Regex("([a-z]{2,})\\1\\1"))
            }) {
            NewsUiUtils.showToastResource(R.string.App_Notice_Comment3)
            return false
        }

        // The whole comment must be punctuation to fail here, for example "?!...". Punctuation
        // mixed with letters passes.
        if (comment.matches(Regex("\\p{Punct}+"))) {
            NewsUiUtils.showToastResource(R.string.App_Comment_Correct)
            return false
        }
        return true
    }

    fun formatUserTag(userId: Long): String = "U" + maskContent("$userId")

    /**
     * Strings of three characters or fewer are returned unchanged. A 4-character string gives
     * halfLength (4-3)/2 = 0, so "1234" becomes "***". Longer strings keep two characters at each
     * end, so "123456" becomes "12***56".
     */
    fun maskContent(content: String): String {
        var result: String = content
        try {
            content.takeIf { it.isNotEmpty() && it.length > 3 }?.let {
                val halfLength = if (it.length <= 4) {
                    (it.length - 3) / 2
                } else 2
                result = it.substring(0, halfLength) +
                    "***" +
                    it.substring(it.length - halfLength)
            }
        } catch (e: Throwable) {
        }
        return result
    }

    /** isValidComment under the name the reply box uses. */
    fun isValidContent(content: String): Boolean = isValidComment(content)
}
