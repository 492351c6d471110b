package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import c5.a_2;

/**
 * Binding for a single text view inside a ConstraintLayout root.
 */
public final class SimpleTextBinding2 implements a_2 {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView contentText;

  public SimpleTextBinding2(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentText) {
    this.root = rootView;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public View b() {
    return root;
  }

}
