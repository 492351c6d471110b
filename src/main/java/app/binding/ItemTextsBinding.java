/*
 * Binds a constraint-layout item with three required text views and three optional ones. bind
 * checks title, subtitle and body in that order, stopping at the first absent id. The constructor
 * then searches root for the banned-tip title and two buttons, leaving each null when absent.
 * inflate builds the item with no parent, so this code never attaches it.
 */
package app.binding;


import android.view.LayoutInflater;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemTextsBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;

  @NonNull public final TextView titleView;

  @NonNull public final TextView subtitleView;

  @NonNull public final AppCompatTextView bodyView;

  /** Looked up by id tv_banned_tip_title; null when the layout lacks it. */
  public AppCompatTextView tvBannedTipTitle;

  /** Looked up by id btn_ok; null when the layout lacks it. */
  public AppCompatTextView btnOk;

  /** Looked up by id btn_cancle; null when the layout lacks it. */
  public AppCompatTextView btnCancle;

  public ItemTextsBinding(@NonNull ConstraintLayout root, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull AppCompatTextView bodyView) {
    this.root = root;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.bodyView = bodyView;
    // Looked up in the constructor rather than in bind, so these three are filled in however the
    // binding is made, including direct construction.
    this.tvBannedTipTitle = ViewBindings.findChildViewById(root, R.id.tv_banned_tip_title);
    this.btnOk = ViewBindings.findChildViewById(root, R.id.btn_ok);
    this.btnCancle = ViewBindings.findChildViewById(root, R.id.btn_cancle);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemTextsBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    // A missing view breaks out of the labelled block with id still holding that view's id, which
    // skips construction and reaches the throw below.
    missingId: {
      id = R.id.title_view;
      TextView v_titleView = ViewBindings.findChildViewById(rootView, id);
      if (v_titleView == null) {
        break missingId;
      }
      id = R.id.subtitle_view;
      TextView v_subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (v_subtitleView == null) {
        break missingId;
      }
      id = R.id.body_view;
      AppCompatTextView v_bodyView = ViewBindings.findChildViewById(rootView, id);
      if (v_bodyView == null) {
        break missingId;
      }
      ItemTextsBinding result = new ItemTextsBinding((ConstraintLayout) rootView, v_titleView, v_subtitleView, v_bodyView);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemTextsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no parent-generated layout params, and the caller
    // must add it to a container itself.
    return bind(inflater.inflate(R.layout.item_texts, null, false));
  }
}
