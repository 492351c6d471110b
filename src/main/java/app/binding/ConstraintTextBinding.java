package app.binding;


import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
/**
 * Binding with a text view and an icon, plus a nested ConstraintLayout distinct from the root.
 */
public final class ConstraintTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;


  /** Looked up by id icon_operate when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView iconOperate;

  /** Looked up by id root_layout when the binding is made by bind or inflate; null otherwise. */
  public LinearLayout rootLayout;
  @NonNull
  public final TextView text;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Both ConstraintLayout arguments share a type, so keep rootView first.
   */
  public ConstraintTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text,
      @NonNull ConstraintLayout layout, @NonNull AppCompatImageView icon) {
    this.rootView = rootView;
    this.text = text;
    this.layout = layout;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }


  @NonNull
  public static ConstraintTextBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.text;
      TextView v_text = ViewBindings.findChildViewById(rootView, id);
      if (v_text == null) {
        break missingId;
      }
      id = R.id.layout;
      ConstraintLayout v_layout = ViewBindings.findChildViewById(rootView, id);
      if (v_layout == null) {
        break missingId;
      }
      id = R.id.icon;
      AppCompatImageView v_icon = ViewBindings.findChildViewById(rootView, id);
      if (v_icon == null) {
        break missingId;
      }
      ConstraintTextBinding result = new ConstraintTextBinding((ConstraintLayout) rootView, v_text, v_layout, v_icon);
      result.iconOperate = ViewBindings.findChildViewById(rootView, R.id.icon_operate);
      result.rootLayout = ViewBindings.findChildViewById(rootView, R.id.root_layout);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
