/*
 * Checked IOException subclass with a fixed message, so callers construct it without arguments.
 */
package com.zaldatix.android.brivobex.network.header

import java.io.IOException

class DUIDException : IOException("CommonHeaderInterceptor throw exception device_id is null.") {}
