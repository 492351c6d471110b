/*
 * Binds the image_text_card layout, a ConstraintLayout root with an image, a text and a divider
 * view under it. inflate inflates the layout without attaching it. bind looks the three views up
 * in the order image, text, divider and stops at the first one missing. inflate then attaches the
 * root when attachToParent is set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;

public final class ImageTextCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ShapeableImageView imageView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final View divider;

    public ImageTextCardBinding(@NonNull ConstraintLayout rootLayout, @NonNull ShapeableImageView imageView,
                                @NonNull TextView textView, @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.textView = textView;
        this.divider = divider;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

  @NonNull
  public static ImageTextCardBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    // Example: with image_view and text_view found but divider absent, id ends as R.id.divider, so
    // the exception message ends with that id's resource name.
    missingId: {
      id = R.id.image_view;
      ShapeableImageView v_imageView = ViewBindings.findChildViewById(rootView, id);
      if (v_imageView == null) {
        break missingId;
      }
      id = R.id.text_view;
      TextView v_textView = ViewBindings.findChildViewById(rootView, id);
      if (v_textView == null) {
        break missingId;
      }
      id = R.id.divider;
      // divider is typed as a plain View, so any view class under this id passes the lookup.
      View v_divider = ViewBindings.findChildViewById(rootView, id);
      if (v_divider == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      ImageTextCardBinding result = new ImageTextCardBinding((ConstraintLayout) rootView, v_imageView, v_textView, v_divider);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ImageTextCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used here only for layout params. Attaching happens after bind succeeds, so a
    // missing view never leaves a half-bound root in the parent, while a null parent with
    // attachToParent true throws NullPointerException at addView.
    ImageTextCardBinding binding = bind(inflater.inflate(R.layout.image_text_card, parent, false));
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
