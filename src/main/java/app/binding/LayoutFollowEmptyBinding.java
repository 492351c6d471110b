package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout layout_follow_empty; bind gives EmptyContentBinding, the type FollowFragment keeps.
 */
public final class LayoutFollowEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutFollowEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyContentBinding bind(@NonNull View rootView) {
    return EmptyContentBinding.bind(rootView);
  }
}
