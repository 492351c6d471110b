/*
 * Gson-mapped response carrying a nullable sign key and a nullable encrypted buffer string.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName

data class CryptRsp(

    @SerializedName("sign_key")
    val sign_key: String?,



    @SerializedName("encryp_buffer")
    val encryp_buffer: String?
)
