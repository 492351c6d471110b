package com.zaldatix.android.brivobex.core.eventbus

/**
 * Event carrying the Long id of one comment, nothing else.
 */
class UpLoadCommentLikeSuccess(val commentId: Long)
