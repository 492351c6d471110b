/*
 * Function object that matches any TaskBean whose taskId equals the captured bean's taskId,
 * ignoring every other field.
 */
package app.task.coroutines

import com.zaldatix.android.brivobex.model.TaskBean

class TaskMatchPredicate(private val bean: TaskBean) : (TaskBean) -> Boolean {
    override fun invoke(it: TaskBean): Boolean {
        return it.taskId == bean.taskId
    }
}
