package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zaldatix.android.brivobex.widget.TaskItemView;

/**
 * The root and taskItem are both TaskItemView, and the caller may pass the same instance for both.
 */
public final class TaskItemPairBinding implements ViewBinding {

  @NonNull public final TaskItemView rootView;

  @NonNull public final TaskItemView taskItem;

  public TaskItemPairBinding(@NonNull TaskItemView rootView, @NonNull TaskItemView taskItem) {
    this.rootView = rootView;
    this.taskItem = taskItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
