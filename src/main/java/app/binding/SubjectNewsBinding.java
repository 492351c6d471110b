package app.binding;

import com.zaldatix.android.brivobex.R;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout subject_news.
 */
public final class SubjectNewsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public SubjectNewsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubjectNewsBinding bind(@NonNull android.view.View rootView) {
    return new SubjectNewsBinding((LinearLayout) rootView);
  }

  @NonNull
  public static SubjectNewsBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent,
      boolean attachToParent) {
    android.view.View root = inflater.inflate(R.layout.subject_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubjectNewsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
