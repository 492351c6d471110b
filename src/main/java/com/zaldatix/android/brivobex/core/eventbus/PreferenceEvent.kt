/*
 * Event carrying userLoaded, which is false unless the sender sets it.
 */
package com.zaldatix.android.brivobex.core.eventbus

class PreferenceEvent(val userLoaded: Boolean = false)
