/*
 * Binds a LinearLayout root to its single required text view, text_view. bind is the only factory
 * and throws a NullPointerException naming the id when that child is absent.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
public final class LinearTextBinding implements ViewBinding {

  @NonNull public final LinearLayout rootView;

  @NonNull public final AppCompatTextView textView;

  public LinearTextBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearTextBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.text_view;
      // findChildViewById searches the views below the root, not the root itself, so text_view
      // must sit beneath the root in the layout.
      AppCompatTextView v_textView = ViewBindings.findChildViewById(rootView, id);
      if (v_textView == null) {
        break missingId;
      }
      // Casting to LinearLayout throws ClassCastException for any other root type.
      LinearTextBinding result = new LinearTextBinding((LinearLayout) rootView, v_textView);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
