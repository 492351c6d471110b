/*
 * Wraps a single mutable token string with no serialized-name annotation.
 */
package com.zaldatix.android.brivobex.network.req

data class PushReq(var token: String)
