package com.zaldatix.android.brivobex.core.eventbus

/**
 * 发布帖子成功，首页刷新最新数据
 */
class OnUserPostAutoRefresh(val lastDataTime:Long)
