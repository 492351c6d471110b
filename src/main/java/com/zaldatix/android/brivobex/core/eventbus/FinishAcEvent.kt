package com.zaldatix.android.brivobex.core.eventbus

/**
 * description: 用于关闭ac
 */
class FinishAcEvent
