package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatTextView;
import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout loading_success_dialog.
 */
public final class LoadingSuccessDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /** Looked up by id tip; null when the layout lacks it. */
  public AppCompatTextView tip;

  /** Looked up by id lottie_view; null when the layout lacks it. */
  public LottieAnimationView lottieView;

  /** Looked up by id loading; null when the layout lacks it. */
  public ProgressBar loading;

  public LoadingSuccessDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.loading = ViewBindings.findChildViewById(rootView, R.id.loading);
    this.tip = ViewBindings.findChildViewById(rootView, R.id.tip);
    this.lottieView = ViewBindings.findChildViewById(rootView, R.id.lottie_view);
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
