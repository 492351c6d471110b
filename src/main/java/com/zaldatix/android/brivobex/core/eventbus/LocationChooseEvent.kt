/*
 * Event carrying two City values; callers must keep city1 and city2 apart.
 */
package com.zaldatix.android.brivobex.core.eventbus

import com.zaldatix.android.brivobex.model.City

class LocationChooseEvent(val city1: City, val city2: City)
