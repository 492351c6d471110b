package com.zaldatix.android.brivobex.model

/**
 * One card of the local-service row; data is the weather, a LocalService, CommonMoreModel or
 * ElectionMenu it shows.
 */
class LocalServiceModel(val data: Any?)
