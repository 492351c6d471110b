/*
 * Wraps each API reply as a code, optional message, payload and request id. It implements
 * ApiResponse so callers treat code 0 as success and read the other values through its accessors.
 */
package com.zaldatix.android.brivobex.network.rsp

import app.http.api.ApiResponse
import com.google.gson.annotations.SerializedName

data class BaseResponse<T>(
    val code: Int,
    val message: String?,
    val data: T,
    @SerializedName("request_id")
    val requestId: String,
) : ApiResponse<T> {
    companion object {
        const val API_RESULT_OK = 0
    }

    override fun isCodeOk(): Boolean {
        return code == API_RESULT_OK
    }

    override fun code(): Int {
        return code
    }

    override fun msg(): String? {
        return message
    }

    override fun data(): T {
        return data
    }
}
