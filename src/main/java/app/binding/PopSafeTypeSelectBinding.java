package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout pop_safe_type_select.
 */
public final class PopSafeTypeSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public PopSafeTypeSelectBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSafeTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.pop_safe_type_select, null, false);
    return bind(root);
  }

  @NonNull
  public static PopSafeTypeSelectBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new PopSafeTypeSelectBinding((LinearLayout) rootView);
  }
}
