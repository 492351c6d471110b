package com.zaldatix.android.brivobex.core.eventbus

/**
 *  发布评论成功，首页刷新最新数据
 */
class OnUserReactionAutoRefresh(val lastDataTime: Long)
