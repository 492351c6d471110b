package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zaldatix.android.brivobex.R;

/**
 * The inflate below gives the binding that this layout's holder takes (FollowMediaBinding).
 * View binding for layout item_follow_medias_header.
 */
public final class FollowMediasHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public FollowMediasHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_follow_medias_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FollowMediaBinding.bind(root);
  }

  @NonNull
  public static FollowMediasHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FollowMediasHeaderBinding((LinearLayout) rootView);
  }
}
