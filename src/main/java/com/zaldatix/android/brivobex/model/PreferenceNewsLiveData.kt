/*
 * Holds a mutable list of news groups as one data value.
 */
package com.zaldatix.android.brivobex.model

import com.zaldatix.android.brivobex.network.rsp.NewsGroup

data class PreferenceNewsLiveData(var groups: List<NewsGroup>)
