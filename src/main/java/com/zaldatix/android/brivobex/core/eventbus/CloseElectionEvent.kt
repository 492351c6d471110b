/*
 * Event that carries one NewsModel.ForyouElectionScheduleItem as its payload.
 */
package com.zaldatix.android.brivobex.core.eventbus

import com.zaldatix.android.brivobex.model.NewsModel

class CloseElectionEvent(val item: NewsModel.ForyouElectionScheduleItem)
