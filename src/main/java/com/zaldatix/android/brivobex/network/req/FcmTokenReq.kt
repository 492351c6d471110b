/*
 * Request body that holds one non-null token string and nothing else.
 */
package com.zaldatix.android.brivobex.network.req

data class FcmTokenReq(
    val token: String
)
