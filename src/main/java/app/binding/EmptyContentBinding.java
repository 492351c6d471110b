package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout empty_content.
 */
public final class EmptyContentBinding implements ViewBinding {

  /** Looked up by id ll_recommend_follow in the constructor; null when the layout lacks it. */
  public LinearLayout llRecommendFollow;

  /** Looked up by id content in the constructor; null when the layout lacks it. */
  public View content;
  @NonNull
  public final LinearLayout rootView;

  public EmptyContentBinding(@NonNull LinearLayout rootView) {
        this.llRecommendFollow = rootView.findViewById(R.id.ll_recommend_follow);
        this.content = rootView.findViewById(R.id.content);
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyContentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new EmptyContentBinding((LinearLayout) rootView);
  }
}
