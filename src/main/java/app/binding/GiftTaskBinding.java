package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import c5.a_2;
import c5.b_2;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.zaldatix.android.brivobex.R;

/**
 * Binds the gift task panel: two cards, a task layout, a dot image and a Lottie animation under a
 * LinearLayout root.
 */
public final class GiftTaskBinding implements a_2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCardView actionMapCard;

  @NonNull
  public final ConstraintLayout actionTaskLayout;

  @NonNull
  public final MaterialCardView actionTopCard;

  @NonNull
  public final ShapeableImageView dotImage;

  @NonNull
  public final LottieAnimationView giftAnimation;

  public GiftTaskBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView actionMapCard,
      @NonNull ConstraintLayout actionTaskLayout, @NonNull MaterialCardView actionTopCard,
      @NonNull ShapeableImageView dotImage, @NonNull LottieAnimationView giftAnimation) {
    this.rootView = rootView;
    this.actionMapCard = actionMapCard;
    this.actionTaskLayout = actionTaskLayout;
    this.actionTopCard = actionTopCard;
    this.dotImage = dotImage;
    this.giftAnimation = giftAnimation;
  }

  @Override
  @NonNull
  public final View b() {
    return rootView;
  }

  @NonNull
  public static GiftTaskBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.action_map;
      MaterialCardView actionMapCard = (MaterialCardView) b_2.a(rootView, id);
      if (actionMapCard == null) {
        break missingId;
      }

      id = R.id.action_task;
      ConstraintLayout actionTaskLayout = (ConstraintLayout) b_2.a(rootView, id);
      if (actionTaskLayout == null) {
        break missingId;
      }

      id = R.id.action_top;
      MaterialCardView actionTopCard = (MaterialCardView) b_2.a(rootView, id);
      if (actionTopCard == null) {
        break missingId;
      }

      // The card_task view is required to exist but is not stored; removing it from the layout
      // still makes bind throw.
      id = R.id.card_task;
      MaterialCardView cardTask = (MaterialCardView) b_2.a(rootView, id);
      if (cardTask == null) {
        break missingId;
      }

      id = R.id.iv_dot;
      ShapeableImageView dotImage = (ShapeableImageView) b_2.a(rootView, id);
      if (dotImage == null) {
        break missingId;
      }

      id = R.id.lottie_gift;
      LottieAnimationView giftAnimation = (LottieAnimationView) b_2.a(rootView, id);
      if (giftAnimation == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout; binding a view of another type throws
      // ClassCastException after all lookups pass.
      return new GiftTaskBinding((LinearLayout) rootView, actionMapCard, actionTaskLayout,
          actionTopCard, dotImage, giftAnimation);
    }
    // getResourceName turns the numeric id into its resource name so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
