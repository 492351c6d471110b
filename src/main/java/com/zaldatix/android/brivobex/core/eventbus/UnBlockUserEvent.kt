package com.zaldatix.android.brivobex.core.eventbus

/**
 * 黑名单解封用户消息
 */
class UnBlockUserEvent(val userId: Long)
