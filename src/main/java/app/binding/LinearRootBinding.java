/*
 * Binds the item_notice_divider layout, whose root is a LinearLayout with no child references.
 * inflate builds the view and bind wraps it, then inflate optionally attaches the root to a
 * parent.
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
public final class LinearRootBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    public LinearRootBinding(@NonNull LinearLayout rootView) {
        this.rootLayout = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }


  @NonNull
  public static LinearRootBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only case checked. A root of another type
    // makes the following cast throw ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    LinearRootBinding result = new LinearRootBinding((LinearLayout) rootView);
    return result;
  }

  @NonNull
  public static LinearRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from parent.
    // addView then attaches it only when attachToParent is true, and that case needs a non-null
    // parent.
    LinearRootBinding binding = bind(inflater.inflate(R.layout.item_notice_divider, parent, false));
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
