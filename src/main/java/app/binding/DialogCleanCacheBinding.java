package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatTextView;
import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout dialog_clean_cache.
 */
public final class DialogCleanCacheBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /** Looked up by id tip; null when the layout lacks it. */
  public AppCompatTextView tip;

  /** Looked up by id lottie_view; null when the layout lacks it. */
  public LottieAnimationView lottieView;

  /** Looked up by id loading; null when the layout lacks it. */
  public ProgressBar loading;

  public DialogCleanCacheBinding(@NonNull LinearLayout rootView) {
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
  public static DialogCleanCacheBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_clean_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCleanCacheBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new DialogCleanCacheBinding((LinearLayout) rootView);
  }
}
