package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import com.google.android.material.button.MaterialButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout dialog_ad_blockads.
 */
public final class DialogAdBlockadsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvVipTip;

  /** Looked up by id tv_reward_tip; null when the layout lacks it. */
  public AppCompatTextView tvRewardTip;

  /** Looked up by id action_open; null when the layout lacks it. */
  public View actionOpen;

  /** Looked up by id tv_recommend; null when the layout lacks it. */
  public AppCompatTextView tvRecommend;

  /** Looked up by id tv_remove_ad; null when the layout lacks it. */
  public AppCompatTextView tvRemoveAd;

  /** Looked up by id tv_discount; null when the layout lacks it. */
  public AppCompatTextView tvDiscount;

  /** Looked up by id motion_sub; null when the layout lacks it. */
  public MotionLayout motionSub;

  /** Looked up by id mb_close; null when the layout lacks it. */
  public MaterialButton mbClose;

  /** Looked up by id cl_sub; null when the layout lacks it. */
  public ConstraintLayout clSub;

  public DialogAdBlockadsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvVipTip) {
    this.rootView = rootView;
    this.tvVipTip = tvVipTip;
    this.tvRecommend = ViewBindings.findChildViewById(rootView, R.id.tv_recommend);
    this.tvRemoveAd = ViewBindings.findChildViewById(rootView, R.id.tv_remove_ad);
    this.tvDiscount = ViewBindings.findChildViewById(rootView, R.id.tv_discount);
    this.tvRewardTip = ViewBindings.findChildViewById(rootView, R.id.tv_reward_tip);
    this.motionSub = ViewBindings.findChildViewById(rootView, R.id.motion_sub);
    this.actionOpen = ViewBindings.findChildViewById(rootView, R.id.action_open);
    this.mbClose = ViewBindings.findChildViewById(rootView, R.id.mb_close);
    this.clSub = ViewBindings.findChildViewById(rootView, R.id.cl_sub);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdBlockadsBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.dialog_ad_blockads, null, false);
    return bind(root);
  }

  @NonNull
  public static DialogAdBlockadsBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.tv_vip_tip;
      AppCompatTextView tvVipTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTip == null) {
        break missingId;
      }
      return new DialogAdBlockadsBinding((LinearLayout) rootView, tvVipTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
