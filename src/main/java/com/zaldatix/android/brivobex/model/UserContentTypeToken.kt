/*
 * Gson type token that supplies the PostContent type to Gson's conversion calls.
 */
package com.zaldatix.android.brivobex.model

import com.google.gson.reflect.TypeToken

class UserContentTypeToken : TypeToken<PostContent>()
