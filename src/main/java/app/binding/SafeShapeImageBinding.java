package app.binding;


import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.zaldatix.android.brivobex.widget.SafeShapeImageView;

/**
 * Pairs a LinearLayout root with its single SafeShapeImageView child; no factory is shown, so
 * callers construct it directly.
 */
public final class SafeShapeImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;


  /** Looked up by id big_image when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView bigImage;

  /** Looked up by id img_loading when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView imgLoading;
  @NonNull
  public final SafeShapeImageView shapeImage;

  public SafeShapeImageBinding(@NonNull LinearLayout rootView,
      @NonNull SafeShapeImageView shapeImage) {
    this.rootView = rootView;
    this.shapeImage = shapeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SafeShapeImageBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.shape_image;
      SafeShapeImageView v_shapeImage = ViewBindings.findChildViewById(rootView, id);
      if (v_shapeImage == null) {
        break missingId;
      }
      SafeShapeImageBinding result = new SafeShapeImageBinding((LinearLayout) rootView, v_shapeImage);
      result.bigImage = ViewBindings.findChildViewById(rootView, R.id.big_image);
      result.imgLoading = ViewBindings.findChildViewById(rootView, R.id.img_loading);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SafeShapeImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    SafeShapeImageBinding binding = bind(inflater.inflate(R.layout.safe_shape_image, parent, false));
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
