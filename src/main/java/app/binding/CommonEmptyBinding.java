package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout common_empty.
 */
public final class CommonEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionTip;

  @NonNull
  public final AppCompatTextView emptyContent;

  @NonNull
  public final AppCompatImageView emptyIcon;

  public CommonEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton actionTip,
      @NonNull AppCompatTextView emptyContent,
      @NonNull AppCompatImageView emptyIcon) {
    this.rootView = rootView;
    this.actionTip = actionTip;
    this.emptyContent = emptyContent;
    this.emptyIcon = emptyIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonEmptyBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.action_tip;
      MaterialButton actionTip = ViewBindings.findChildViewById(rootView, id);
      if (actionTip == null) {
        break missingId;
      }

      id = R.id.empty_content;
      AppCompatTextView emptyContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyContent == null) {
        break missingId;
      }

      id = R.id.empty_icon;
      AppCompatImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }
      return new CommonEmptyBinding((LinearLayout) rootView, actionTip, emptyContent, emptyIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
