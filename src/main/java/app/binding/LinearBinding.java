package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import viewbinding.ViewBinding;

/**
 * Binding whose only view is its linear root; nothing else is exposed.
 */
public final class LinearBinding implements ViewBinding {
  @NonNull public final LinearLayout root;

  public LinearBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
