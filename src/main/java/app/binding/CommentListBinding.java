package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a comment list, its bottom bar and empty-state text.
 */
public final class CommentListBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Order is recycler, bottom layout, empty text, which differs from the field order.
   */
  public CommentListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout bottomLayout,
      @NonNull AppCompatTextView emptyText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
