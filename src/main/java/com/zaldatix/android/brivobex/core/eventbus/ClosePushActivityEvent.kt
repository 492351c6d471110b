/*
 * Event with two nullable strings, name and appId, either of which may be null.
 */
package com.zaldatix.android.brivobex.core.eventbus

class ClosePushActivityEvent(val name: String?, val appId: String?)
