package task

import app.task.coroutines.TaskEnum

/**
 * The task progress calls under the name the callers use (the functions live in
 * app/task/coroutines/TaskReq.kt).
 */
object TaskManager {
    fun updateTaskItem(taskEnum: TaskEnum, rewardPoints: Long) =
        app.task.coroutines.updateTaskItem(taskEnum, rewardPoints)
}
