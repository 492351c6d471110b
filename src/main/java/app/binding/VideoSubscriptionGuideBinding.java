package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * View binding for layout video_subscription_guide.
 */
public final class VideoSubscriptionGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardAction;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivUp;

  @NonNull
  public final MotionLayout motionSub;

  @NonNull
  public final AppCompatTextView tvApp;

  @NonNull
  public final AppCompatTextView tvContinue;

  @NonNull
  public final AppCompatTextView tvDiscount;

  @NonNull
  public final AppCompatTextView tvRemoveAd;

  @NonNull
  public final AppCompatTextView tvUp;

  @NonNull
  public final AppCompatTextView tvVipSubTitle;

  public VideoSubscriptionGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardAction,
      @NonNull ConstraintLayout clContent,
      @NonNull AppCompatImageView ivUp,
      @NonNull MotionLayout motionSub,
      @NonNull AppCompatTextView tvApp,
      @NonNull AppCompatTextView tvContinue,
      @NonNull AppCompatTextView tvDiscount,
      @NonNull AppCompatTextView tvRemoveAd,
      @NonNull AppCompatTextView tvUp,
      @NonNull AppCompatTextView tvVipSubTitle) {
    this.rootView = rootView;
    this.cardAction = cardAction;
    this.clContent = clContent;
    this.ivUp = ivUp;
    this.motionSub = motionSub;
    this.tvApp = tvApp;
    this.tvContinue = tvContinue;
    this.tvDiscount = tvDiscount;
    this.tvRemoveAd = tvRemoveAd;
    this.tvUp = tvUp;
    this.tvVipSubTitle = tvVipSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSubscriptionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.video_subscription_guide, null, false);
    return bind(root);
  }

  @NonNull
  public static VideoSubscriptionGuideBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.card_action;
      MaterialCardView cardAction = ViewBindings.findChildViewById(rootView, id);
      if (cardAction == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_up;
      AppCompatImageView ivUp = ViewBindings.findChildViewById(rootView, id);
      if (ivUp == null) {
        break missingId;
      }

      id = R.id.motion_sub;
      MotionLayout motionSub = ViewBindings.findChildViewById(rootView, id);
      if (motionSub == null) {
        break missingId;
      }

      id = R.id.tv_app;
      AppCompatTextView tvApp = ViewBindings.findChildViewById(rootView, id);
      if (tvApp == null) {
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

      id = R.id.tv_up;
      AppCompatTextView tvUp = ViewBindings.findChildViewById(rootView, id);
      if (tvUp == null) {
        break missingId;
      }

      id = R.id.tv_vip_sub_title;
      AppCompatTextView tvVipSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipSubTitle == null) {
        break missingId;
      }
      return new VideoSubscriptionGuideBinding((ConstraintLayout) rootView, cardAction, clContent, ivUp, motionSub, tvApp, tvContinue, tvDiscount, tvRemoveAd, tvUp, tvVipSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
