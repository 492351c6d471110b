package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout comment_menu.
 */
public final class CommentMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public CommentMenuBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.comment_menu, null, false);
    return bind(root);
  }

  @NonNull
  public static CommentMenuBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new CommentMenuBinding((LinearLayout) rootView);
  }
}
