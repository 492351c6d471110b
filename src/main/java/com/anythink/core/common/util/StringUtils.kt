/*
 * Small helpers for padded string lengths, appending a char range and reading a flag that must be
 * present.
 */
package com.anythink.core.common.util

import flags.FlagStore

// A null string counts as "null", like String.valueOf.
fun String?.addLength(extra: Int) = toString().length + extra

fun appendChars(c: CharArray, beginIndex: Int, endIndex: Int, builder: StringBuilder) {
    builder.append(String(c.copyOfRange(beginIndex, endIndex)))
}

/**
 * A missing flag throws NullPointerException naming the caller's field.
 */
fun FlagStore.Reader.getBooleanChecked(index: Int, exceptionName: String): Boolean =
    getFlag(index) ?: throw NullPointerException("$exceptionName must not be null")
