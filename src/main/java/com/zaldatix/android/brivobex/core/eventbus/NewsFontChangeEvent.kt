package com.zaldatix.android.brivobex.core.eventbus

/**
 * 正文字号调整
 */
class NewsFontChangeEvent
