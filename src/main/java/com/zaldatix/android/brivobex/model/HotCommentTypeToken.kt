package com.zaldatix.android.brivobex.model

import com.zaldatix.android.brivobex.network.rsp.comment.Comment

import yd.a_2

/**
 * Subclass fixes the type argument Comment in a single named class.
 */
class HotCommentTypeToken : a_2<Comment>()
