package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zaldatix.android.brivobex.R;
import com.zaldatix.android.brivobex.widget.VipGuideView;

import c5.a_2;
import c5.b_2;

/**
 * Binding for the normal ad style layout; AdStyleAltBinding has the same field set but no inflate
 * method here.
 */
public final class AdStyleNormalBinding implements a_2 {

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

  public AdStyleNormalBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Inflates without attaching to parent; the parent only supplies layout params. Throws
   * NullPointerException naming the first missing view ID.
   */
  @NonNull
  public static AdStyleNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_ad_style_normal, parent, false);
    int id;
    // id is updated before each lookup, so after a break it still names the view that was not
    // found.
    missingId: {
      id = R.id.layout_ad;
      LinearLayout layoutAd = b_2.a(root, R.id.layout_ad);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.line;
      View line = b_2.a(root, R.id.line);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_vip;
      View lineVip = b_2.a(root, R.id.line_vip);
      if (lineVip == null) {
        break missingId;
      }

      // required by the layout but not kept as a field
      id = R.id.vip_guide;
      LinearLayout vipGuide1 = b_2.a(root, R.id.vip_guide);
      if (vipGuide1 == null) {
        break missingId;
      }

      id = R.id.vip_guide_view;
      VipGuideView vipGuide = b_2.a(root, R.id.vip_guide_view);
      if (vipGuide == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new AdStyleNormalBinding((ConstraintLayout) root, layoutAd, line, lineVip, vipGuide);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
