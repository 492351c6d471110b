package com.zaldatix.android.brivobex.core.eventbus

/**
 * 一次性任务完成通知任务列表刷新
 */
class TaskOneTimeCompleteStepOverEvent
