package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout loading_success_dialog.
 */
public final class LoadingSuccessDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LoadingSuccessDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.loading_success_dialog, null, false);
    return bind(root);
  }

  @NonNull
  public static LoadingSuccessDialogBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LoadingSuccessDialogBinding((LinearLayout) rootView);
  }
}
