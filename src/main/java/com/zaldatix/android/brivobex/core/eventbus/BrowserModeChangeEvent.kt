/*
 * Event that carries an Int mode, and this class places no limit on its range.
 */
package com.zaldatix.android.brivobex.core.eventbus

class BrowserModeChangeEvent(val mode:Int) {
}
