package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zaldatix.android.brivobex.R;

/**
 * The inflate below gives the binding that this layout's holder takes (PhotoViewBinding).
 * View binding for layout item_big_image_view.
 */
public final class ItemBigImageViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ItemBigImageViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_big_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return PhotoViewBinding.bind(root);
  }

  @NonNull
  public static ItemBigImageViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemBigImageViewBinding((FrameLayout) rootView);
  }
}
