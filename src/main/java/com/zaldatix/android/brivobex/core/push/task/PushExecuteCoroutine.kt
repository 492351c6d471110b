package com.zaldatix.android.brivobex.core.push.task

/** One push run of the task, as a device dispatch starts it (PushNotifyTask.executePushRun). */
suspend fun PushExecuteCoroutine(task: PushNotifyTask) = task.executePushRun()
