/*
 * Wraps an inflated layout whose only kept child is an icon. bind checks the root's children for
 * two ids in order and, once both are found, wraps the root, cast to ConstraintLayout, with the
 * icon. A missing id leaves the labeled block early and becomes a NullPointerException naming that
 * resource.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.zaldatix.android.brivobex.R;

public final class EmptyStateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  public EmptyStateBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_content;
      // empty_content is only checked for presence; a missing one fails the bind, but the view is
      // not stored in the binding.
      TextView textView = ViewBindings.findChildViewById(rootView, R.id.empty_content);
      if (textView == null) {
        break missingId;
      }

      id = R.id.empty_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, R.id.empty_icon);
      if (icon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new EmptyStateBinding((ConstraintLayout) rootView, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
