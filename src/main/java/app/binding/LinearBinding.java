/*
 * Wraps a linear-layout footer that has no child views to look up, so bind only checks for null
 * and casts; inflate can attach the root to a parent itself.
 */
package app.binding;


import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class LinearBinding implements ViewBinding {
  @NonNull public final LinearLayout root;

  public LinearBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LinearBinding bind(@NonNull View rootView) {
    // Null input fails here with a message naming the argument; a non-null view that isn't a
    // LinearLayout fails at the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    LinearBinding result = new LinearBinding((LinearLayout) rootView);
    return result;
  }

  @NonNull
  public static LinearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    LinearBinding binding = bind(inflater.inflate(R.layout.item_city_footer, parent, false));
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
