package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding for layout activity_safety_report.
 */
public final class ActivitySafetyReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardCity;

  @NonNull
  public final AppCompatImageView categoryArrow;

  @NonNull
  public final AppCompatImageView cityArrow;

  @NonNull
  public final AppCompatTextView cityText;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final AppCompatTextView timeText;

  public ActivitySafetyReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardCity,
      @NonNull AppCompatImageView categoryArrow,
      @NonNull AppCompatImageView cityArrow,
      @NonNull AppCompatTextView cityText,
      @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull NestedScrollView svContent,
      @NonNull AppCompatTextView timeText) {
    this.rootView = rootView;
    this.cardCity = cardCity;
    this.categoryArrow = categoryArrow;
    this.cityArrow = cityArrow;
    this.cityText = cityText;
    this.refreshLayout = refreshLayout;
    this.svContent = svContent;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
