/*
 * Binds a layout with a LinearLayout root holding two card views, a task layout, a dot image and a
 * Lottie gift animation. bind looks up six children by id in order and throws naming the first
 * absent one; five of them reach the constructor. The constructor stores each of four views under
 * two field names, so actionMap and actionMapCard, actionTask and actionTaskLayout, actionTop and
 * actionTopCard, and ivDot and dotImage refer to the same objects.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.zaldatix.android.brivobex.R;

public final class GiftTaskBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;


  @NonNull
  public final MaterialCardView actionMap;

  @NonNull
  public final ConstraintLayout actionTask;

  @NonNull
  public final MaterialCardView actionTop;

  @NonNull
  public final ShapeableImageView ivDot;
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
      // These aliases are set from the same arguments as the fields above, so either name reaches
      // the same view, and being final neither can later point elsewhere.
      this.actionMap = actionMapCard;
    this.actionTask = actionTaskLayout;
    this.actionTop = actionTopCard;
    this.ivDot = dotImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftTaskBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.action_map;
      MaterialCardView actionMapCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (actionMapCard == null) {
        break missingId;
      }

      id = R.id.action_task;
      ConstraintLayout actionTaskLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionTaskLayout == null) {
        break missingId;
      }

      id = R.id.action_top;
      MaterialCardView actionTopCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (actionTopCard == null) {
        break missingId;
      }

      // card_task must be present for binding to succeed, yet the view found here is not passed to
      // the constructor and no field keeps it.
      id = R.id.card_task;
      MaterialCardView cardTask = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardTask == null) {
        break missingId;
      }

      id = R.id.iv_dot;
      ShapeableImageView dotImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (dotImage == null) {
        break missingId;
      }

      id = R.id.lottie_gift;
      LottieAnimationView giftAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (giftAnimation == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the root must be a LinearLayout or
      // the cast throws ClassCastException.
      return new GiftTaskBinding((LinearLayout) rootView, actionMapCard, actionTaskLayout,
          actionTopCard, dotImage, giftAnimation);
    }
    // id holds the id of the lookup that failed, for example iv_dot when both cards, the task
    // layout and card_task were found but the dot was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
