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
 * The inflate below gives the binding that this layout's holder takes (NewsItemBinding).
 * View binding for layout item_hot_comment_news.
 */
public final class HotCommentNewsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public HotCommentNewsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hot_comment_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return NewsItemBinding.bind(root);
  }

  @NonNull
  public static HotCommentNewsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new HotCommentNewsBinding((ConstraintLayout) rootView);
  }
}
