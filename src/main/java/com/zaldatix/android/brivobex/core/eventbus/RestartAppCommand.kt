package com.zaldatix.android.brivobex.core.eventbus

/**
 * 重新启动应用
 */
class RestartAppCommand
