package com.zaldatix.android.brivobex.model

import com.zaldatix.android.brivobex.network.rsp.comment.Commentator

import yd.a_2

/**
 * Subclass fixes the type argument List<Commentator> in a named class.
 */
class CommentatorListTypeToken : a_2<List<Commentator>>()
