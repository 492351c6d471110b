package com.applovin.impl.b.a

import android.view.View
import app.selnetix.TrackingEvent
import com.applovin.impl.sdk.utils.JsonUtils
import kotlin.jvm.internal.Intrinsics
import org.json.JSONArray
import org.json.JSONObject

object k_2 {

    @JvmStatic
    public fun a(c: com.mbridge.msdk.c.c_2): com.mbridge.msdk.c.b_2? {
        return c.b(com.mbridge.msdk.foundation.controller.a_2.d().g())
    }

    @JvmStatic
    public fun b(first: String?, sizeA: Int, second: String?, sizeB: Int, third: String?): StringBuilder {
        val sb = StringBuilder()
        sb.append(first)
        sb.append(sizeA)
        sb.append(second)
        sb.append(sizeB)
        sb.append(third)
        return sb
    }

    @JvmStatic
    public fun e(sb: StringBuilder, a: String?, b: String?, c: String?, d: String?) {
        sb.append(a)
        sb.append(b)
        sb.append(c)
        sb.append(d)
    }

    @JvmStatic
    public fun c(obj: JSONObject?, key: String?): JSONArray? {
        // A fresh empty JSONArray is passed as the fallback value on every call.
        return JsonUtils.getJSONArray(obj, key, JSONArray())
    }

    // Shared parameter null checks; each name is the parameter reported on failure.
    @JvmStatic
    public fun d(
        x: View?,
        viewName: String?,
        y: Any?,
        valueName: String?,
        t: TrackingEvent?,
        eventName: String?
    ) {
        Intrinsics.checkNotNullParameter(x, viewName)
        Intrinsics.checkNotNullParameter(y, valueName)
        Intrinsics.checkNotNullParameter(t, eventName)
    }
}
