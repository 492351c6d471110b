package com.zaldatix.android.brivobex.core.eventbus

/**
 * 回复点赞上传成功
 */
class UpLoadReplyLikeSuccess(val replyId: Long)
