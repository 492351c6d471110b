/*
 * Marker event with no fields; receivers act on its class.
 */
package com.zaldatix.android.brivobex.core.eventbus

class RefreshUserEvent
