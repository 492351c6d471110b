/*
 * RuntimeException subclass that only carries a message, which may be null.
 */
package com.zaldatix.android.brivobex.network.header

class ApiSeverException(message: String?):RuntimeException(message)
