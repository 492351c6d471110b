package com.zaldatix.android.brivobex.core.eventbus

/**
 * Posted when a push message with a title and content arrives, with the message's data fields.
 */
class ReceiveFcmEvent(val data: Map<String, String>)
