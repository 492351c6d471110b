/*
 * Lists tasks, one TaskItemView row per TaskItem, showing reward points, a claim button and a
 * description. Each bind styles the button by whether the special one-time part is done, and
 * attaches TaskClaimClickHandler through a debounced listener while the task is not done.
 */
package app.city

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.TaskItemPairBinding
import app.task.coroutines.getTaskDescription
import app.ui.task.TaskClaimClickHandler
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.TaskItem
import com.zaldatix.android.brivobex.widget.TaskItemView

class TaskListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var taskItems: ArrayList<TaskItem> = ArrayList()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds only because onCreateViewHolder builds nothing but TaskViewHolder.
        val vh = holder as TaskViewHolder
        val item = taskItems[position]
        val taskView = vh.binding.taskItemSecond
        val itemBinding = taskView.binding
        // Points are shown as a plus sign followed by NewsUiUtils.formatCount of the value as a
        // Long.
        itemBinding.secondText.text = "+" + NewsUiUtils.formatCount(item.points.toLong())
        if (!item.checkTaskOneTimeSpecialDone()) {
            itemBinding.firstText.run {
                isEnabled = true
                text = itemBinding.firstText.context.getString(R.string.App_Tasks13)
                setBackgroundResource(R.drawable.bg_gradient_task_radius)
                setTextColor(ContextCompat.getColor(context, R.color.vip_text_tip_start))
            }
        } else {
            itemBinding.firstText.run {
                isEnabled = false
                text = itemBinding.firstText.context.getString(R.string.App_Tasks14)
                setBackgroundResource(R.drawable.bg_task_c2_radius5)
                setTextColor(ContextCompat.getColor(context, R.color.t3))
            }
        }
        // Repeating tasks append roundContent to the same description that one-time tasks show on
        // its own.
        if (item.isOneTimeTask()) {
            itemBinding.thirdText.text = getTaskDescription(item.id, item.count, taskView.context)
        } else {
            itemBinding.thirdText.text = getTaskDescription(item.id, item.count, taskView.context) + item.roundContent
        }

        // The listener depends on checkTaskDone, while the enabled state above depends on
        // checkTaskOneTimeSpecialDone.
        if (!item.checkTaskDone()) {
            NewsUiUtils.setOnDebouncedClickListener(
                itemBinding.firstText,
                TaskClaimClickHandler(item, taskView)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            RecyclerView.ViewHolder {
        // The layout's root must be a TaskItemView, or this cast throws ClassCastException.
        val vh = LayoutInflater.from(parent.context).inflate(
            R.layout.item_task_holder,
            parent, false
        ) as TaskItemView
        // The inflated TaskItemView is given as both constructor arguments.
        val oa = TaskItemPairBinding(vh, vh)
        return TaskViewHolder(oa)
    }

    override fun getItemCount(): Int = taskItems.size

    /**
     * The holder's item view is taskItemFirst, while onBindViewHolder writes into taskItemSecond.
     */
    class TaskViewHolder(val binding: TaskItemPairBinding) :
        RecyclerView.ViewHolder(binding.taskItemFirst)
}
