package app.binding;


import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Wraps a FrameLayout root and one TextView; both references are fixed at construction and never
 * reassigned.
 */
public final class FrameTextBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;


  /** Looked up by id tv_key when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tvKey;
  @NonNull
  public final TextView text;

  public FrameTextBinding(@NonNull FrameLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameTextBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.text;
      TextView v_text = ViewBindings.findChildViewById(rootView, id);
      if (v_text == null) {
        break missingId;
      }
      FrameTextBinding result = new FrameTextBinding((FrameLayout) rootView, v_text);
      result.tvKey = ViewBindings.findChildViewById(rootView, R.id.tv_key);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
