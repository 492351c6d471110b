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
 * View binding for layout item_news_style_compact.
 */
public final class NewsStyleCompactBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public NewsStyleCompactBinding(@NonNull ConstraintLayout rootView) {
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
    View root = inflater.inflate(R.layout.item_news_style_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return NewsItemBinding.bind(root);
  }

  @NonNull
  public static NewsStyleCompactBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new NewsStyleCompactBinding((ConstraintLayout) rootView);
  }
}
