package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout ll_header.
 */
public final class LlHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivFollow;

  @NonNull
  public final LinearLayout llyFollow;

  @NonNull
  public final AppCompatTextView tvFollow;

  public LlHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivFollow,
      @NonNull LinearLayout llyFollow,
      @NonNull AppCompatTextView tvFollow) {
    this.rootView = rootView;
    this.ivFollow = ivFollow;
    this.llyFollow = llyFollow;
    this.tvFollow = tvFollow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
