package app.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import com.google.common.collect.n1_2
import com.google.common.collect.y0_2
import java.util.SortedSet

 object AdSessionHelper {
         @JvmStatic
         fun requireStarted(adSession: ze.l_2) {
            if (!adSession.f)
                throw IllegalStateException("AdSession is not started");
             requireNotFinished(adSession)
        }

        // Scores every run of five or more equal cells along the rows (or the columns)
        @JvmStatic
        fun runLengthPenalty(matrix: ie.b_2, horiz: Boolean): Int {
            val numRows = if (horiz) matrix.c else matrix.b
            val numCols = if (horiz) matrix.b else matrix.c
            val array = matrix.a
            var result = 0
            for (y in 0..<numRows) {
                // Starting at -1 makes the first cell open a new run unless that cell is itself
                // -1.
                var bitValue: Byte = -1
                var lengthSquare = 0
                for (x in 0..<numCols) {
                    val currentbyte = if (horiz) array[y][x] else array[x][y]
                    if (currentbyte == bitValue) {
                        lengthSquare++
                    } else {
                        if (lengthSquare >= 5) {
                            result += 3 + (lengthSquare - 5)
                        }
                        bitValue = currentbyte
                        lengthSquare = 1
                    }
                }
                // A run that reaches the end of the line is scored here, because the inner loop
                // only scores a run when a different cell follows it.
                if (lengthSquare >= 5) {
                    result += 3 + (lengthSquare - 5)
                }
            }
            return result
        }

        @JvmStatic
        fun requireNotFinished(adSession: ze.l_2) {
            if (adSession.g)
                throw IllegalStateException("AdSession is finished");
        }

        @JvmStatic
        fun requireNativeImpression(adSession: ze.l_2) {
            val config = adSession.b
            // Only a NATIVE config passes; any other kind throws.
            if (config.a != ze.i_2.NATIVE)
                throw IllegalStateException("Impression event is not expected from the Native AdSession")
        }

         @JvmStatic
         fun equalsIgnoreAsciiCase(a: CharSequence, b: CharSequence): Boolean {
            val length: Int = a.length
            if (a === b) {
                return true
            } else if (length != b.length) {
                return false
            } else {
                for (i in 0..<length) {
                    val charA: Char = a.get(i)
                    val charB: Char = b.get(i)
                    if (charA != charB) {
                        val fixedCaseA: Char = ((charA.code or 32) - 97).toChar()
                        if (fixedCaseA.code >= 26 || fixedCaseA != ((charB.code or 32) - 97).toChar()) {
                            return false
                        }
                    }
                }
                return true
            }
        }

         @JvmStatic
         fun hasSameOrdering(comparator: Comparator<*>, other: Iterable<*>): Boolean {
            var otherComparator: Comparator<*>?
            if (other is SortedSet<*>) {
                otherComparator = other.comparator()
                if (otherComparator == null) {
                    otherComparator = y0_2.n
                }
            } else {
                if (other !is n1_2<*>) {
                    return false
                }
                otherComparator = other.comparator()
            }
            return comparator.equals(otherComparator)
        }

        @JvmStatic
        fun injectScriptContentIntoHtml(customHtml: String, htmlengine: String): String {
            val script = "<script type=\"text/javascript\">" + customHtml + "</script>"
            v5.j_2.b(
                htmlengine,
                "HTML is null or empty"
            )
            // Holds [start, end] of each HTML comment found; an unclosed comment runs to the end
            // of the string.
            val ignoreBeforeIndex:  MutableList<IntArray> = ArrayList()
            val length = htmlengine.length
            var searchFrom = 0
            while (searchFrom < length) {
                val start = htmlengine.indexOf("<!--", searchFrom)
                if (start < 0) {
                    break
                }
                val end = htmlengine.indexOf("-->", start)
                if (end < 0) {
                    ignoreBeforeIndex.add(intArrayOf(start, length))
                    break
                }
                ignoreBeforeIndex.add(intArrayOf(start, end))
                // Resumes past the 3-char "-->" so the next comment is searched after this one.
                searchFrom = end + 3
            }
            val ranges = ignoreBeforeIndex.toTypedArray()
            val newHtml  = StringBuilder(script.length + htmlengine.length + 16)

            // Order matters: the first call that returns true wins, and the later calls never run.
            // All calls share newHtml and the same comment ranges.
            return if (ne.c_2.c(
                    htmlengine,
                    newHtml,
                    ne.c_2.b,
                    script,
                    ranges
                ) || ne.c_2.b(
                    htmlengine, newHtml, ne.c_2.a, script, ranges
                ) || ne.c_2.c(
                    htmlengine,
                    newHtml,
                    ne.c_2.d,
                    script,
                    ranges
                ) || ne.c_2.b(
                    htmlengine, newHtml, ne.c_2.c, script, ranges
                ) || ne.c_2.c(
                    htmlengine,
                    newHtml,
                    ne.c_2.f,
                    script,
                    ranges
                ) || ne.c_2.b(
                    htmlengine, newHtml, ne.c_2.e, script, ranges
                ) || ne.c_2.b(
                    htmlengine, newHtml, ne.c_2.g, script, ranges
                )
            ) {
                newHtml.toString()
            } else {
                script + htmlengine
            }
        }

        @JvmStatic
        fun isMiuiPermissitted(context: Context?): Boolean {
            var canShow = false
            try {
                return canResolveIntent(
                    context!!,
                    Intent("miui.intent.action.OP_AUTO_START").addCategory(Intent.CATEGORY_DEFAULT)
                ) ||
                        canResolveIntent(
                            context, Intent().setComponent(
                                ComponentName(
                                    "com.miui.securitycenter",
                                    "com.miui.permcenter.autostart.AutoStartManagementActivity"
                                )
                            )
                        ) ||
                        canResolveIntent(
                            context,
                            Intent("miui.intent.action.POWER_HIDE_MODE_APP_LIST").addCategory(
                                Intent.CATEGORY_DEFAULT
                            )
                        ) ||
                        canResolveIntent(
                            context, Intent().setComponent(
                                ComponentName(
                                    "com.miui.securitycenter",
                                    "com.miui.powercenter.PowerSettings"
                                )
                            )
                        ) || canShow
            } catch (ignored: Exception) {
            }
            return canShow
        }

        @JvmStatic
        private fun canResolveIntent(context: Context, intent: Intent?): Boolean {
            return intent != null && context.packageManager.resolveActivity(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY
            ) != null
        }

        // True when no cell of the given column is 1 in the rows from top up to size
        @JvmStatic
        fun isColumnClear(matrix: Array<ByteArray>, left: Int, top: Int, size: Int): Boolean {
            if (top < 0 || matrix.size < size) return false
            for (y in top..<size) {
                if (matrix.get(y).get(left).toInt() == 1) return false
            }
            return true
        }

        @JvmStatic
        fun String.toLowerAscii(): String {
            val length = this.length
            for (i in 0 until length) {
                if (this[i] in 'A'..'Z') {
                    val chars = toCharArray()
                    for (j in i until length) {
                        if (chars[j] in 'A'..'Z') chars[j] =
                            (chars[j].code xor 0x20).toChar()
                    }
                    return String(chars)
                }
            }
            return this
        }


        @JvmStatic
        fun String.toUpperAscii(): String {
            val length = this.length
            for (i in 0 until length) {
                if (this[i] in 'a'..'z') {
                    val chars = toCharArray()
                    for (j in i until length) {
                        if (chars[j] in 'a'..'z') chars[j] =
                            (chars[j].code xor 0x20).toChar()
                    }
                    return String(chars)
                }
            }
            return this
        }

        @JvmStatic
        fun requireNonNullWithMessage(reference: Any?, errorMessage: String) {
            if (reference == null) {
                throw IllegalArgumentException(errorMessage)
            }
        }

        @JvmStatic
        fun requireNonEmpty(string: String?, errorMessage: String) {
            if (TextUtils.isEmpty(string)) {
                throw IllegalArgumentException(errorMessage)
            }
        }
    }
