/*
 * Holds typed references to the views of an ad row whose root is a ConstraintLayout. bind looks up
 * four required children in a fixed order and throws, naming the first absent one, before it
 * builds anything. Once they are all found, it adds a fifth lookup that may come back null.
 * getRoot hands the root to whoever attaches it.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zaldatix.android.brivobex.widget.VipGuideView;

public final class AdStyleAltBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;


  /** Looked up by id vip_guide_view when the binding is made by bind or inflate; null otherwise. */
  public VipGuideView vipGuideView;
  @NonNull
  public final LinearLayout layoutAd;

  @NonNull
  public final View line;

  @NonNull
  public final View lineVip;

  @NonNull
  public final VipGuideView vipGuide;

  /**
   * Only stores the references and checks nothing. A binding built directly holds whatever the
   * caller passes, and vipGuideView stays null because only bind fills it.
   */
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
  public ConstraintLayout getRoot() {
    return root;
  }


  @NonNull
  public static AdStyleAltBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    // Labeled block: a failed lookup breaks past the return to the throw below. At that point id
    // still holds the resource id of the lookup that failed.
    missingId: {
      // The checks run in this order, so if both layout_ad and vip_guide are absent, only
      // layout_ad is named.
      id = R.id.layout_ad;
      LinearLayout v_layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (v_layoutAd == null) {
        break missingId;
      }
      id = R.id.line;
      View v_line = ViewBindings.findChildViewById(rootView, id);
      if (v_line == null) {
        break missingId;
      }
      id = R.id.line_vip;
      View v_lineVip = ViewBindings.findChildViewById(rootView, id);
      if (v_lineVip == null) {
        break missingId;
      }
      id = R.id.vip_guide;
      VipGuideView v_vipGuide = ViewBindings.findChildViewById(rootView, id);
      if (v_vipGuide == null) {
        break missingId;
      }
      // The cast throws ClassCastException when the given root is not a ConstraintLayout.
      AdStyleAltBinding result = new AdStyleAltBinding((ConstraintLayout) rootView, v_layoutAd, v_line, v_lineVip, v_vipGuide);
      result.vipGuideView = ViewBindings.findChildViewById(rootView, R.id.vip_guide_view);
      return result;
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // absent view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
