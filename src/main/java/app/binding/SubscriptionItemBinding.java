package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout subscription_item.
 */
public final class SubscriptionItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clPeriod;

  @NonNull
  public final AppCompatImageView ivPeriodSub;

  @NonNull
  public final AppCompatTextView tvDiscount;

  @NonNull
  public final AppCompatTextView tvPeriod;

  @NonNull
  public final AppCompatTextView tvPeriodNum;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvPriceOrigin;

  @NonNull
  public final AppCompatTextView tvRecommend;

  public SubscriptionItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clPeriod,
      @NonNull AppCompatImageView ivPeriodSub,
      @NonNull AppCompatTextView tvDiscount,
      @NonNull AppCompatTextView tvPeriod,
      @NonNull AppCompatTextView tvPeriodNum,
      @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvPriceOrigin,
      @NonNull AppCompatTextView tvRecommend) {
    this.rootView = rootView;
    this.clPeriod = clPeriod;
    this.ivPeriodSub = ivPeriodSub;
    this.tvDiscount = tvDiscount;
    this.tvPeriod = tvPeriod;
    this.tvPeriodNum = tvPeriodNum;
    this.tvPrice = tvPrice;
    this.tvPriceOrigin = tvPriceOrigin;
    this.tvRecommend = tvRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.subscription_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionItemBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.cl_period;
      ConstraintLayout clPeriod = ViewBindings.findChildViewById(rootView, id);
      if (clPeriod == null) {
        break missingId;
      }

      id = R.id.iv_period_sub;
      AppCompatImageView ivPeriodSub = ViewBindings.findChildViewById(rootView, id);
      if (ivPeriodSub == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      AppCompatTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_period;
      AppCompatTextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tv_period_num;
      AppCompatTextView tvPeriodNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodNum == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_origin;
      AppCompatTextView tvPriceOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceOrigin == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      AppCompatTextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }
      return new SubscriptionItemBinding((LinearLayout) rootView, clPeriod, ivPeriodSub, tvDiscount, tvPeriod, tvPeriodNum, tvPrice, tvPriceOrigin, tvRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
