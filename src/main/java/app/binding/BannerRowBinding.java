/*
 * Binds a banner row whose ConstraintLayout root must contain a content LinearLayout and a divider
 * view, with a layout_ad LinearLayout as an optional extra. bind supplies the two required views
 * or throws, naming the first one missing. The constructor then looks up layout_ad itself.
 */
package app.binding;

import com.zaldatix.android.brivobex.R;

import androidx.viewbinding.ViewBindings;


import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class BannerRowBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;


  /** Looked up by id layout_ad when the binding is made by bind or inflate; null otherwise. */
  public LinearLayout layoutAd;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final View dividerView;

    public BannerRowBinding(@NonNull ConstraintLayout root,
                            @NonNull LinearLayout contentLayout,
                            @NonNull View dividerView) {
        this.rootView = root;
        this.contentLayout = contentLayout;
        this.dividerView = dividerView;
      // This lookup runs in the constructor, so a caller that builds the binding directly also
      // gets layoutAd filled whenever that id exists under root. It stays null only when the id is
      // absent.
      this.layoutAd = ViewBindings.findChildViewById(root, R.id.layout_ad);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

  @NonNull
  public static BannerRowBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even after both lookups succeed.
      return new BannerRowBinding((ConstraintLayout) rootView, contentLayout, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
