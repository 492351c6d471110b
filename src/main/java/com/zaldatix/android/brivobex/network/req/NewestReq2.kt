/*
 * Holds one mutable token, which Gson writes under the key token.
 */
package com.zaldatix.android.brivobex.network.req

data class NewestReq2(var token: String)
