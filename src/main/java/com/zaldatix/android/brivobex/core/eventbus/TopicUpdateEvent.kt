package com.zaldatix.android.brivobex.core.eventbus

/**
 * news主题专题更新主题刷新
 */
class TopicUpdateEvent
