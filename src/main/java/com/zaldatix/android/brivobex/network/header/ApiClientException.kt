/*
 * Unchecked exception with an optional message, so callers need no throws declaration.
 */
package com.zaldatix.android.brivobex.network.header

class ApiClientException(message: String?):RuntimeException(message)
