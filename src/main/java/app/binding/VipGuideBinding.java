package app.binding;

import com.zaldatix.android.brivobex.widget.VipGuideView;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout view_vip_guide.
 */
public final class VipGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardSub;

  @NonNull
  public final AppCompatImageView ivVip2;

  @NonNull
  public final MotionLayout motionSub;

  @NonNull
  public final AppCompatTextView tvDiscount;

  @NonNull
  public final AppCompatTextView tvSub;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitleTip;

  @NonNull
  public final VipGuideView guideView;

  public VipGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardSub,
      @NonNull AppCompatImageView ivVip2,
      @NonNull MotionLayout motionSub,
      @NonNull AppCompatTextView tvDiscount,
      @NonNull AppCompatTextView tvSub,
      @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvTitleTip,
      @NonNull VipGuideView guideView) {
    this.rootView = rootView;
    this.cardSub = cardSub;
    this.ivVip2 = ivVip2;
    this.motionSub = motionSub;
    this.tvDiscount = tvDiscount;
    this.tvSub = tvSub;
    this.tvTitle = tvTitle;
    this.tvTitleTip = tvTitleTip;
    this.guideView = guideView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipGuideBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.card_sub;
      MaterialCardView cardSub = ViewBindings.findChildViewById(rootView, id);
      if (cardSub == null) {
        break missingId;
      }

      id = R.id.iv_vip2;
      AppCompatImageView ivVip2 = ViewBindings.findChildViewById(rootView, id);
      if (ivVip2 == null) {
        break missingId;
      }

      id = R.id.motion_sub;
      MotionLayout motionSub = ViewBindings.findChildViewById(rootView, id);
      if (motionSub == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      AppCompatTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_sub;
      AppCompatTextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_tip;
      AppCompatTextView tvTitleTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTip == null) {
        break missingId;
      }
      id = R.id.guide_view;
      VipGuideView guideView = rootView.getParent() instanceof VipGuideView ? (VipGuideView) rootView.getParent() : ViewBindings.<VipGuideView>findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      return new VipGuideBinding((ConstraintLayout) rootView, cardSub, ivVip2, motionSub, tvDiscount, tvSub, tvTitle, tvTitleTip, guideView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
