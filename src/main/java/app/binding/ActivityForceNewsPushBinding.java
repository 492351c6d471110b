package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout activity_force_news_push.
 */
public final class ActivityForceNewsPushBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActivityForceNewsPushBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForceNewsPushBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_force_news_push, null, false);
    return bind(root);
  }

  @NonNull
  public static ActivityForceNewsPushBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityForceNewsPushBinding((LinearLayout) rootView);
  }
}
