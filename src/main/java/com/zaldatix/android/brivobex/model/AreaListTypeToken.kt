/*
 * Gson type token for List<AreaKeyWord>, which keeps the element type that erasure would otherwise
 * drop.
 */
package com.zaldatix.android.brivobex.model

import com.zaldatix.android.brivobex.network.rsp.AreaKeyWord

import com.google.gson.reflect.TypeToken

class AreaListTypeToken : TypeToken<List<AreaKeyWord>>()
