package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zaldatix.android.brivobex.widget.VipGuideView;

import c5.a_2;

/**
 * Same fields as AdStyleNormalBinding; the constructor requires layoutAd, line, lineVip and
 * vipGuide in that order.
 */
public final class AdStyleAltBinding implements a_2 {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout layoutAd;

  @NonNull
  public final View line;

  @NonNull
  public final View lineVip;

  @NonNull
  public final VipGuideView vipGuide;

  public AdStyleAltBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutAd, @NonNull View line, @NonNull View lineVip,
      @NonNull VipGuideView vipGuide) {
    this.root = rootView;
    this.layoutAd = layoutAd;
    this.line = line;
    this.lineVip = lineVip;
    this.vipGuide = vipGuide;
  }

  @Override
  @NonNull
  public View b() {
    return root;
  }

}
