package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout guide_share.
 */
public final class GuideShareBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public GuideShareBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideShareBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.guide_share, null, false);
    return bind(root);
  }

  @NonNull
  public static GuideShareBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new GuideShareBinding((LinearLayout) rootView);
  }
}
