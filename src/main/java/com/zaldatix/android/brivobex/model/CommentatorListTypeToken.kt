/*
 * Gson type token for List<Commentator>, which keeps the generic element type at runtime.
 */
package com.zaldatix.android.brivobex.model

import com.zaldatix.android.brivobex.network.rsp.comment.Commentator

import com.google.gson.reflect.TypeToken

class CommentatorListTypeToken : TypeToken<List<Commentator>>()
