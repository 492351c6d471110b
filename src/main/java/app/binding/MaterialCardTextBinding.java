/*
 * Binds a MaterialCardView root to the single text view inside it. inflate builds
 * material_card_text and passes the root to bind, which requires the text id among the root's
 * children and throws a NullPointerException naming it when absent. With an existing view, bind
 * can be called directly.
 */
package app.binding;


import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.google.android.material.card.MaterialCardView;

public final class MaterialCardTextBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView text;

  public MaterialCardTextBinding(@NonNull MaterialCardView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }


  @NonNull
  public static MaterialCardTextBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.text;
      TextView v_text = ViewBindings.findChildViewById(rootView, id);
      if (v_text == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a MaterialCardView.
      MaterialCardTextBinding result = new MaterialCardTextBinding((MaterialCardView) rootView, v_text);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MaterialCardTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false so that layout params come from the parent; the branch
    // below then adds the root once, and it needs a non-null parent when attaching.
    MaterialCardTextBinding binding = bind(inflater.inflate(R.layout.material_card_text, parent, false));
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
