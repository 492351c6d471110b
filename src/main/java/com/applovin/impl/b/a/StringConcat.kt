/*
 * Helpers for building strings and checking arguments. build appends five values in order to a new
 * StringBuilder and returns it, appendAll appends four strings to a builder the caller supplies,
 * and checkNotNullParams runs three Kotlin parameter null checks in a fixed order.
 */
package com.applovin.impl.b.a

import android.view.View
import app.selnetix.TrackingEvent
import kotlin.jvm.internal.Intrinsics
import org.json.JSONArray
import org.json.JSONObject

object StringConcat {

    @JvmStatic
    public fun build(first: String?, sizeA: Int, second: String?, sizeB: Int, third: String?): StringBuilder {
        val sb = StringBuilder()
        // A null string is appended as the text "null", so build("a", 1, "b", 2, null) gives
        // "a1b2null".
        sb.append(first)
        sb.append(sizeA)
        sb.append(second)
        sb.append(sizeB)
        sb.append(third)
        return sb
    }

    @JvmStatic
    public fun appendAll(sb: StringBuilder, a: String?, b: String?, c: String?, d: String?) {
        sb.append(a)
        sb.append(b)
        sb.append(c)
        sb.append(d)
    }

    // Shared parameter null checks; each name is the parameter reported on failure.
    @JvmStatic
    public fun checkNotNullParams(
        x: View?,
        viewName: String?,
        y: Any?,
        valueName: String?,
        t: TrackingEvent?,
        eventName: String?
    ) {
        // The checks run in order, so the first null argument throws, reporting the name passed
        // with it, and the later arguments are not checked.
        Intrinsics.checkNotNullParameter(x, viewName)
        Intrinsics.checkNotNullParameter(y, valueName)
        Intrinsics.checkNotNullParameter(t, eventName)
    }
}
