package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zaldatix.android.brivobex.R;

/**
 * The inflate below gives the binding that this layout's holder takes (MotionCardBinding).
 * View binding for layout item_short_video_sub.
 */
public final class ItemShortVideoSubBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemShortVideoSubBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MotionCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_short_video_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return MotionCardBinding.bind(root);
  }

  @NonNull
  public static ItemShortVideoSubBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemShortVideoSubBinding((ConstraintLayout) rootView);
  }
}
