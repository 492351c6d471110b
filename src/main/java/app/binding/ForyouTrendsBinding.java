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
 * The inflate below gives the binding that this layout's holder takes (DailyTrendsBinding).
 * View binding for layout news_foryou_trends.
 */
public final class ForyouTrendsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ForyouTrendsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyTrendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_foryou_trends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return DailyTrendsBinding.bind(root);
  }

  @NonNull
  public static ForyouTrendsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ForyouTrendsBinding((LinearLayout) rootView);
  }
}
