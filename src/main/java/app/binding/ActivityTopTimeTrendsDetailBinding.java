package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout activity_top_time_trends_detail.
 */
public final class ActivityTopTimeTrendsDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView listTimeTrends;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final AppCompatTextView tvCurType;

  public ActivityTopTimeTrendsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listTimeTrends,
      @NonNull LinearLayout llType,
      @NonNull AppCompatTextView tvCurType) {
    this.rootView = rootView;
    this.listTimeTrends = listTimeTrends;
    this.llType = llType;
    this.tvCurType = tvCurType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopTimeTrendsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_top_time_trends_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopTimeTrendsDetailBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.list_time_trends;
      RecyclerView listTimeTrends = ViewBindings.findChildViewById(rootView, id);
      if (listTimeTrends == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.tv_cur_type;
      AppCompatTextView tvCurType = ViewBindings.findChildViewById(rootView, id);
      if (tvCurType == null) {
        break missingId;
      }
      return new ActivityTopTimeTrendsDetailBinding((LinearLayout) rootView, listTimeTrends, llType, tvCurType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
