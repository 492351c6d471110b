/*
 * Inflates item_comment_no_more_hint and binds its root to a line view. The two-argument inflate
 * does the lookup and checks line and then more_hint, throwing a NullPointerException with the
 * first missing id. The three-argument overload delegates to it and then optionally adds the root
 * to the parent.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.zaldatix.android.brivobex.R;

public final class NoMoreHintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View line;

  public NoMoreHintBinding(@NonNull ConstraintLayout rootView, @NonNull View line) {
    this.rootView = rootView;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoMoreHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_comment_no_more_hint, parent, false);
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(root, R.id.line);
      if (line == null) {
        break missingId;
      }

      id = R.id.more_hint;
      // more_hint is required but not kept: its absence fails the inflate, while only line is
      // passed to the constructor.
      TextView moreHint = ViewBindings.findChildViewById(root, R.id.more_hint);
      if (moreHint == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new NoMoreHintBinding((ConstraintLayout) root, line);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }


  @NonNull
  public static NoMoreHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Reuses the two-argument inflate, which never attaches, so the root is added at most once
    // here; attaching with a null parent throws a NullPointerException.
    NoMoreHintBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
