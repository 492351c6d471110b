/*
 * Event carrying an Int code and a message that defaults to empty.
 */
package com.zaldatix.android.brivobex.core.eventbus

class LocationEvent(val code: Int, val msg: String = "")
