/*
 * Gson type token that supplies the ElectionPostContent type to Gson's conversion calls.
 */
package com.zaldatix.android.brivobex.model

import com.google.gson.reflect.TypeToken

class ElectionContentTypeToken : TypeToken<ElectionPostContent>()
