package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout news_report.
 */
public final class NewsReportBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public NewsReportBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsReportBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.news_report, null, false);
    return bind(root);
  }

  @NonNull
  public static NewsReportBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new NewsReportBinding((LinearLayout) rootView);
  }
}
