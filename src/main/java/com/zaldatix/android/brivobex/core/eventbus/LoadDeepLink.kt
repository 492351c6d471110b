/*
 * Event carrying a loaded flag, a deep link string and a nullable News.
 */
package com.zaldatix.android.brivobex.core.eventbus

import com.zaldatix.android.brivobex.model.News

class LoadDeepLink(val loaded: Boolean, val deepLink: String, val news: News?)
