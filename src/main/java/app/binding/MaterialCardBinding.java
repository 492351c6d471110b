/*
 * Holds a MaterialCardView root and a text view, and in the constructor also looks up a card among
 * the root's children.
 */
package app.binding;

import com.zaldatix.android.brivobex.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.google.android.material.card.MaterialCardView;

public final class MaterialCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;


  /** Looked up by id card when the binding is made by bind or inflate; null otherwise. */
  public MaterialCardView card;
  @NonNull
  public final TextView text;

  public MaterialCardBinding(@NonNull MaterialCardView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
    // findChildViewById searches only below the root, so card is null when only the root itself
    // carries the card id.
    this.card = ViewBindings.findChildViewById(rootView, R.id.card);
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

}
