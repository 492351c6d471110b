/*
 * Inflates layout item_bottom_common and keeps only its root LinearLayout, with no child lookups.
 * The three-argument inflate builds the binding through the two-argument one and then attaches the
 * root to parent only when asked.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaldatix.android.brivobex.R;

import java.util.Objects;

public final class BottomCommonItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public BottomCommonItemBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomCommonItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent) {
        // The view is always inflated detached; any attaching happens afterwards in the
        // three-argument overload.
        View root = inflater.inflate(R.layout.item_bottom_common, parent, false);
        Objects.requireNonNull(root, "rootView");
        LinearLayout bottom_name_layout = (LinearLayout) root;
        return new BottomCommonItemBinding(bottom_name_layout);
    }

  @NonNull
  public static BottomCommonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    BottomCommonItemBinding binding = inflate(inflater, parent);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly while the other overload accepts null.
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
