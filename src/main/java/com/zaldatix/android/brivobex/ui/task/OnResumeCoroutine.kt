/*
 * Suspends on verifyTask() from the task coroutines package and does nothing else.
 */
package com.zaldatix.android.brivobex.ui.task

import app.task.coroutines.verifyTask

class OnResumeCoroutine {
    suspend operator fun invoke() {
        verifyTask()
    }
}
