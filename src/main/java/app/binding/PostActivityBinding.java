package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout post_activity.
 */
public final class PostActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView agreeButton;

  @NonNull
  public final View guidelinesView;

  public PostActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView agreeButton,
      @NonNull View guidelinesView) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.guidelinesView = guidelinesView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
