/*
 * Event carrying one RealtimeNewsType value chosen by the sender.
 */
package com.zaldatix.android.brivobex.core.eventbus

import com.zaldatix.android.brivobex.model.RealtimeNewsType

class SelectTimeTrendsEvent(val realtimeNewsType: RealtimeNewsType)
