/*
 * Holds a MaterialCardView root with a ConstraintLayout container, a ShapeableImageView and a text
 * view. The constructor stores each view and then points card at the root as well.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ImageCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;


  /** Looked up by id card when the binding is made by bind or inflate; null otherwise. */
  public MaterialCardView card;
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView text;

  public ImageCardBinding(@NonNull MaterialCardView rootView, @NonNull ConstraintLayout container,
      @NonNull ShapeableImageView image, @NonNull TextView text) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
    this.text = text;
        // card is set to the root itself, so card and rootView always refer to one object once
        // constructed.
        this.card = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

}
