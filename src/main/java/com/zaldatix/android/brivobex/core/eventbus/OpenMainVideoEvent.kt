package com.zaldatix.android.brivobex.core.eventbus

/**
 * 打开首页视频流页
 */
class OpenMainVideoEvent(val newsId: Long)
