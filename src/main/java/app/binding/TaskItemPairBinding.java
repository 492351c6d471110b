package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import com.zaldatix.android.brivobex.widget.TaskItemView;

/**
 * The root and taskItem are both TaskItemView, and the caller may pass the same instance for both.
 */
public final class TaskItemPairBinding implements ViewBinding {

  /** The root itself. */
  public TaskItemView taskItemFirst;

  @NonNull public final TaskItemView rootView;


  /** Looked up by id task_item_second when the binding is made by bind or inflate; null otherwise. */
  public TaskItemView taskItemSecond;
  @NonNull public final TaskItemView taskItem;

  public TaskItemPairBinding(@NonNull TaskItemView rootView, @NonNull TaskItemView taskItem) {
        this.taskItemFirst = rootView;
    this.rootView = rootView;
    this.taskItem = taskItem;
    this.taskItemSecond = taskItem;
  }

  @Override
  @NonNull
  public TaskItemView getRoot() {
    return rootView;
  }
}
