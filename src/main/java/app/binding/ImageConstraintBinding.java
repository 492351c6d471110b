/*
 * Binds a layout whose ConstraintLayout root must contain image_view. bind checks that the image
 * is present and builds the binding. getEmptyIcon finds that image again from the root each time
 * it is called. No inflate exists here, so callers inflate the layout themselves and pass the root
 * to bind.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
public final class ImageConstraintBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public ImageConstraintBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView imageView) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

  @NonNull
  public static ImageConstraintBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.image_view;
      AppCompatImageView v_imageView = ViewBindings.findChildViewById(rootView, id);
      if (v_imageView == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      ImageConstraintBinding result = new ImageConstraintBinding((ConstraintLayout) rootView, v_imageView);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

    /** The image of the empty state (id image_view). */
    @NonNull
    public AppCompatImageView getEmptyIcon() {
        // Nothing is cached: each call searches the tree again from the root.
        return rootLayout.findViewById(R.id.image_view);
    }
}
