/*
 * Binds a ConstraintLayout root to eight required child views. bind finds them in order and throws
 * for the first one that is missing. flRoot is filled separately inside the constructor with
 * findViewById and stays null when it is absent. Callers inflate the layout themselves and pass
 * its root to bind.
 */
package app.binding;

import android.widget.FrameLayout;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class GuidelineLayoutBinding implements ViewBinding {

  /** Looked up by id fl_root in the constructor; null when the layout lacks it. */
  public FrameLayout flRoot;
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final View overlay;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * The fl_root lookup runs on every construction, so a binding built outside bind also gets
     * flRoot.
     */
    public GuidelineLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerTop,
                                  @NonNull View dividerBottom, @NonNull ConstraintLayout contentLayout,
                                  @NonNull Guideline startGuideline, @NonNull Guideline endGuideline,
                                  @NonNull View overlay, @NonNull TextView titleText,
                                  @NonNull TextView subtitleText) {
        // findViewById checks rootView itself before its descendants, so fl_root matches even when
        // it is the root's own id. When nothing matches, the field stays null.
        this.flRoot = rootView.findViewById(R.id.fl_root);
        this.rootView = rootView;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.contentLayout = contentLayout;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.overlay = overlay;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

  /**
   * rootView must be a ConstraintLayout because of the cast at the end; any other root type throws
   * ClassCastException, but only after all eight lookups succeed.
   */
  @NonNull
  public static GuidelineLayoutBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      // The lookups run in constructor-argument order, and id is reassigned before each one, so at
      // a break it holds the id that just failed.
      id = R.id.divider_top;
      View v_dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (v_dividerTop == null) {
        break missingId;
      }
      id = R.id.divider_bottom;
      View v_dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (v_dividerBottom == null) {
        break missingId;
      }
      id = R.id.content_layout;
      ConstraintLayout v_contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (v_contentLayout == null) {
        break missingId;
      }
      id = R.id.start_guideline;
      Guideline v_startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (v_startGuideline == null) {
        break missingId;
      }
      id = R.id.end_guideline;
      Guideline v_endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (v_endGuideline == null) {
        break missingId;
      }
      id = R.id.overlay;
      View v_overlay = ViewBindings.findChildViewById(rootView, id);
      if (v_overlay == null) {
        break missingId;
      }
      id = R.id.title_text;
      TextView v_titleText = ViewBindings.findChildViewById(rootView, id);
      if (v_titleText == null) {
        break missingId;
      }
      id = R.id.subtitle_text;
      TextView v_subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (v_subtitleText == null) {
        break missingId;
      }
      // Constructing the binding here also runs the fl_root lookup, so a binding from bind has
      // nine views searched but only eight of them required.
      GuidelineLayoutBinding result = new GuidelineLayoutBinding((ConstraintLayout) rootView, v_dividerTop, v_dividerBottom, v_contentLayout, v_startGuideline, v_endGuideline, v_overlay, v_titleText, v_subtitleText);
      return result;
    }
    // Example: in a layout that has every view except overlay, the block breaks with id equal to
    // R.id.overlay, and the message ends in overlay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
