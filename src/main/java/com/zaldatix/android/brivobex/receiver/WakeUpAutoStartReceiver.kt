/*
 * Receives broadcasts and reads the intent's action without acting on it.
 */
package com.zaldatix.android.brivobex.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class WakeUpAutoStartReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context?, intent: Intent) {
    intent.action
  }
}
