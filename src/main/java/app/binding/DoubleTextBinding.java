/*
 * Wraps the double_text layout, whose root must itself be an AppCompatTextView; bind does no child
 * lookup, and inflate optionally adds the root to the parent.
 */
package app.binding;


import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
// 功能：包含主标题 + 副标题的双文本项布局绑定
public final class DoubleTextBinding implements ViewBinding {

    /**
     * Root view (main text).
     */
    @NonNull
    public final AppCompatTextView root;

    /**
     * Secondary text.
     */
    @NonNull
    public final AppCompatTextView secondaryText;

    public DoubleTextBinding(
            @NonNull AppCompatTextView root,
            @NonNull AppCompatTextView secondaryText) {
        this.root = root;
        this.secondaryText = secondaryText;
    }

    @NonNull
    @Override
    public AppCompatTextView getRoot() {
        return root;
    }

  /**
   * Casts the passed view twice, so root and secondaryText refer to the same view; a view of any
   * other type throws ClassCastException.
   */
  @NonNull
  public static DoubleTextBinding bind(@NonNull View rootView) {
    DoubleTextBinding result = new DoubleTextBinding((AppCompatTextView) rootView, (AppCompatTextView) rootView);
    return result;
  }

  /**
   * The layout is inflated unattached and then added with addView only when attachToParent is
   * true, which needs a non-null parent.
   */
  @NonNull
  public static DoubleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    DoubleTextBinding binding = bind(inflater.inflate(R.layout.double_text, parent, false));
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
