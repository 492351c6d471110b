package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a ConstraintLayout root and one RecyclerView; both are supplied by the caller, since this
 * class has no inflate method.
 */
public final class RecyclerLayoutBinding2 implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  @NonNull public final RecyclerView recyclerView;

  public RecyclerLayoutBinding2(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
