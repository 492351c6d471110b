package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding with only a ConstraintLayout root; the root is passed in from outside rather than
 * inflated here.
 */
public final class SingleLayoutBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  public SingleLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
