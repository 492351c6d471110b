/*
 * Event carrying a tab index as a bare Int, unchecked here.
 */
package com.zaldatix.android.brivobex.core.eventbus

class SwitchNavBottomEvent(val tab: Int)
