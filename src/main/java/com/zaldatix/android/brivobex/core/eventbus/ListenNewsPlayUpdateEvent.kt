/*
 * Event carrying a single non-null News item and nothing else.
 */
package com.zaldatix.android.brivobex.core.eventbus

import com.zaldatix.android.brivobex.model.News

class ListenNewsPlayUpdateEvent(val news: News)
