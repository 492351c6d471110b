/*
 * b appends the throwable's message to the builder, printing "null" when it has none, and passes
 * the builder's text with the tag to y_2.a; a returns a new empty HashMap.
 */
@file:JvmName("d_2")

package com.mbridge.msdk.video.bt.a

import app.net.errors.NewsApiService
import com.mbridge.msdk.foundation.tools.y_2

fun b(e: Throwable, builder: StringBuilder, errorTag: String) {
    builder.append(e.message)
    y_2.a(errorTag, builder.toString())
}

fun a(service: NewsApiService, apiTimeNode: String): HashMap<String, Any> = hashMapOf()
