package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps only the root; the text view passed to the constructor is not stored.
 */
public final class ConstraintTextBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ConstraintTextBinding3(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewCenter) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
