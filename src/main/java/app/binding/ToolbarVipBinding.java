/*
 * Inflates toolbar_vip with no parent and checks five required children in order: action_back,
 * card_vip, toolbar, tv_title and vip_lottie. Four of them, together with the LinearLayout root,
 * become final fields. The first one missing causes a NullPointerException naming it, and nothing
 * is returned.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.zaldatix.android.brivobex.R;

public final class ToolbarVipBinding implements ViewBinding {

  @NonNull public final LinearLayout rootView;

  @NonNull public final AppCompatImageView actionBack;

  @NonNull public final CardView cardVip;

  @NonNull public final TextView tvTitle;

  @NonNull public final LottieAnimationView vipLottie;

  public ToolbarVipBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView actionBack, @NonNull CardView cardVip, @NonNull TextView tvTitle,
      @NonNull LottieAnimationView vipLottie) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.cardVip = cardVip;
    this.tvTitle = tvTitle;
    this.vipLottie = vipLottie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarVipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not turned into layout params and
    // the view is returned unattached.
    View rootView = inflater.inflate(R.layout.toolbar_vip, null, false);
    // Every required child must be present; otherwise the first missing id is reported.
    int id;
    missingId: {
      id = R.id.action_back;
      AppCompatImageView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.card_vip;
      CardView cardVip = ViewBindings.findChildViewById(rootView, id);
      if (cardVip == null) {
        break missingId;
      }

      // toolbar must exist for inflation to succeed, though the constructor takes no argument for
      // it. If action_back and card_vip are present but toolbar is not, id stays R.id.toolbar and
      // the message names it.
      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vip_lottie;
      LottieAnimationView vipLottie = ViewBindings.findChildViewById(rootView, id);
      if (vipLottie == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; another root type throws
      // ClassCastException even after all checks have passed.
      return new ToolbarVipBinding((LinearLayout) rootView, actionBack, cardVip, tvTitle, vipLottie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
