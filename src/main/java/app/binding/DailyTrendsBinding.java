package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout daily_trends.
 */
public final class DailyTrendsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivSub;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout item1;

  @NonNull
  public final LinearLayout item2;

  @NonNull
  public final LinearLayout item3;

  @NonNull
  public final AppCompatTextView tvDes1;

  @NonNull
  public final AppCompatTextView tvDes2;

  @NonNull
  public final AppCompatTextView tvDes3;

  @NonNull
  public final AppCompatTextView tvHot1;

  @NonNull
  public final AppCompatTextView tvHot2;

  @NonNull
  public final AppCompatTextView tvHot3;

  @NonNull
  public final AppCompatTextView tvTitle1;

  @NonNull
  public final AppCompatTextView tvTitle2;

  @NonNull
  public final AppCompatTextView tvTitle3;

  public DailyTrendsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivSub,
      @NonNull LinearLayout llMore,
      @NonNull LinearLayout item1,
      @NonNull LinearLayout item2,
      @NonNull LinearLayout item3,
      @NonNull AppCompatTextView tvDes1,
      @NonNull AppCompatTextView tvDes2,
      @NonNull AppCompatTextView tvDes3,
      @NonNull AppCompatTextView tvHot1,
      @NonNull AppCompatTextView tvHot2,
      @NonNull AppCompatTextView tvHot3,
      @NonNull AppCompatTextView tvTitle1,
      @NonNull AppCompatTextView tvTitle2,
      @NonNull AppCompatTextView tvTitle3) {
    this.rootView = rootView;
    this.ivSub = ivSub;
    this.llMore = llMore;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.tvDes1 = tvDes1;
    this.tvDes2 = tvDes2;
    this.tvDes3 = tvDes3;
    this.tvHot1 = tvHot1;
    this.tvHot2 = tvHot2;
    this.tvHot3 = tvHot3;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
