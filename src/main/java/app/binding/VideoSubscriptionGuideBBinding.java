package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatImageView;
import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout dialog_video_subscription_guide_b.
 */
public final class VideoSubscriptionGuideBBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardAction;

  @NonNull
  public final MotionLayout motionSub;

  @NonNull
  public final AppCompatTextView tvContinue;

  @NonNull
  public final AppCompatTextView tvDiscount;

  @NonNull
  public final AppCompatTextView tvRemoveAd;

  @NonNull
  public final AppCompatTextView tvVipSubTitle;

  /** Looked up by id tv_up; null when the layout lacks it. */
  public AppCompatTextView tvUp;

  /** Looked up by id cl_content; null when the layout lacks it. */
  public ConstraintLayout clContent;

  /** Looked up by id mb_close; null when the layout lacks it. */
  public MaterialButton mbClose;

  /** Looked up by id iv_up; null when the layout lacks it. */
  public AppCompatImageView ivUp;

  public VideoSubscriptionGuideBBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardAction,
      @NonNull MotionLayout motionSub,
      @NonNull AppCompatTextView tvContinue,
      @NonNull AppCompatTextView tvDiscount,
      @NonNull AppCompatTextView tvRemoveAd,
      @NonNull AppCompatTextView tvVipSubTitle) {
    this.rootView = rootView;
    this.cardAction = cardAction;
    this.motionSub = motionSub;
    this.tvContinue = tvContinue;
    this.tvDiscount = tvDiscount;
    this.tvRemoveAd = tvRemoveAd;
    this.tvVipSubTitle = tvVipSubTitle;
    this.clContent = ViewBindings.findChildViewById(rootView, R.id.cl_content);
    this.tvUp = ViewBindings.findChildViewById(rootView, R.id.tv_up);
    this.ivUp = ViewBindings.findChildViewById(rootView, R.id.iv_up);
    this.mbClose = ViewBindings.findChildViewById(rootView, R.id.mb_close);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSubscriptionGuideBBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.card_action;
      MaterialCardView cardAction = ViewBindings.findChildViewById(rootView, id);
      if (cardAction == null) {
        break missingId;
      }

      id = R.id.motion_sub;
      MotionLayout motionSub = ViewBindings.findChildViewById(rootView, id);
      if (motionSub == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      AppCompatTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      AppCompatTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_remove_ad;
      AppCompatTextView tvRemoveAd = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveAd == null) {
        break missingId;
      }

      id = R.id.tv_vip_sub_title;
      AppCompatTextView tvVipSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipSubTitle == null) {
        break missingId;
      }
      return new VideoSubscriptionGuideBBinding((ConstraintLayout) rootView, cardAction, motionSub, tvContinue, tvDiscount, tvRemoveAd, tvVipSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
