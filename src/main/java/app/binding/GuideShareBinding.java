package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout guide_share.
 */
public final class GuideShareBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /** Looked up by id content when the binding is made by bind or inflate. */
  public LinearLayout content;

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
    GuideShareBinding result = new GuideShareBinding((LinearLayout) rootView);
    result.content = ViewBindings.findChildViewById(rootView, R.id.content);
    return result;
  }
}
