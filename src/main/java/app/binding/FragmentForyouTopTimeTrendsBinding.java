package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout fragment_foryou_top_time_trends.
 */
public final class FragmentForyouTopTimeTrendsBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout item1;

  @NonNull
  public final ConstraintLayout item2;

  @NonNull
  public final ConstraintLayout item3;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final AppCompatTextView tvDes1;

  @NonNull
  public final AppCompatTextView tvDes2;

  @NonNull
  public final AppCompatTextView tvDes3;

  @NonNull
  public final AppCompatTextView tvTitle1;

  @NonNull
  public final AppCompatTextView tvTitle2;

  @NonNull
  public final AppCompatTextView tvTitle3;

  @NonNull
  public final View vLoading1;

  @NonNull
  public final View vLoading2;

  @NonNull
  public final View vLoading3;

  public FragmentForyouTopTimeTrendsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout item1,
      @NonNull ConstraintLayout item2,
      @NonNull ConstraintLayout item3,
      @NonNull LinearLayout llMore,
      @NonNull AppCompatTextView tvDes1,
      @NonNull AppCompatTextView tvDes2,
      @NonNull AppCompatTextView tvDes3,
      @NonNull AppCompatTextView tvTitle1,
      @NonNull AppCompatTextView tvTitle2,
      @NonNull AppCompatTextView tvTitle3,
      @NonNull View vLoading1,
      @NonNull View vLoading2,
      @NonNull View vLoading3) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.llMore = llMore;
    this.tvDes1 = tvDes1;
    this.tvDes2 = tvDes2;
    this.tvDes3 = tvDes3;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.vLoading1 = vLoading1;
    this.vLoading2 = vLoading2;
    this.vLoading3 = vLoading3;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
