/*
 * Event carrying one News item and no other fields.
 */
package com.zaldatix.android.brivobex.core.eventbus

import com.zaldatix.android.brivobex.model.News

class PostElectionContentEvent(val news: News)
