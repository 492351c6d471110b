/*
 * Gson type token for List<String>, which keeps the element type when Gson converts JSON arrays.
 */
package com.zaldatix.android.brivobex.model

import com.google.gson.reflect.TypeToken

class CoverListTypeToken : TypeToken<List<String>>()
