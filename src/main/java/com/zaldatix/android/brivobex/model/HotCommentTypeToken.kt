/*
 * Gson type token that supplies the Comment type to Gson's conversion calls.
 */
package com.zaldatix.android.brivobex.model

import com.zaldatix.android.brivobex.network.rsp.comment.Comment

import com.google.gson.reflect.TypeToken

class HotCommentTypeToken : TypeToken<Comment>()
