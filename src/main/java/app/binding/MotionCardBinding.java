package app.binding;

import com.zaldatix.android.brivobex.R;

import androidx.viewbinding.ViewBindings;


import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds a card and a MotionLayout inside a ConstraintLayout root.
 */
public final class MotionCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    

  /** Looked up by id card_action when the binding is made by bind or inflate; null otherwise. */
  public MaterialCardView cardAction;

  /** Looked up by id motion_sub when the binding is made by bind or inflate; null otherwise. */
  public MotionLayout motionSub;

  /** Looked up by id tv_discount when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tvDiscount;

  /** Looked up by id tv_remove_ad when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tvRemoveAd;

  /** Looked up by id tv_remove_ad1 when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tvRemoveAd1;
    @NonNull
    public final MaterialCardView contentCard;
    
    /**
     * The MotionLayout is not the root, so transitions driven on it do not move the outer layout.
     */
    @NonNull
    public final MotionLayout motionLayout;
    
    @NonNull
    public final TextView titleText;
    
    @NonNull
    public final TextView subtitleText;
    
    @NonNull
    public final TextView actionText;

    /**
     * The three texts share a type, so their order decides title, subtitle and action.
     */
    public MotionCardBinding(@NonNull ConstraintLayout rootView,
        @NonNull MaterialCardView contentCard, @NonNull MotionLayout motionLayout,
        @NonNull TextView titleText, @NonNull TextView subtitleText,
        @NonNull TextView actionText) {
        this.rootLayout = rootView;
        this.contentCard = contentCard;
        this.motionLayout = motionLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
      this.cardAction = ViewBindings.findChildViewById(rootView, R.id.card_action);
      this.motionSub = ViewBindings.findChildViewById(rootView, R.id.motion_sub);
      this.tvDiscount = ViewBindings.findChildViewById(rootView, R.id.tv_discount);
      this.tvRemoveAd = ViewBindings.findChildViewById(rootView, R.id.tv_remove_ad);
      this.tvRemoveAd1 = ViewBindings.findChildViewById(rootView, R.id.tv_remove_ad1);
    }

    /**
     * Returns the outer ConstraintLayout, not the MotionLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }


  @NonNull
  public static MotionCardBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.content_card;
      MaterialCardView contentCard = ViewBindings.findChildViewById(rootView, id);
      if (contentCard == null) {
        break missingId;
      }

      id = R.id.motion_layout;
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      return new MotionCardBinding((ConstraintLayout) rootView, contentCard, motionLayout, titleText, subtitleText, actionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
