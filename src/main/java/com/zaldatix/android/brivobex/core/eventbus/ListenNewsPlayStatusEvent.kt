/*
 * Event carrying a play status as a bare Int, with no range checks.
 */
package com.zaldatix.android.brivobex.core.eventbus

class ListenNewsPlayStatusEvent(val status: Int)
