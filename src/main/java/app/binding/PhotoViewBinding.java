package app.binding;

import androidx.viewbinding.ViewBindings;

import com.zaldatix.android.brivobex.R;


import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zaldatix.android.brivobex.widget.SafePhotoView;

/**
 * Binding for a photo viewer: the photo view, a circular progress indicator and a frame container,
 * held under a frame root.
 */
public final class PhotoViewBinding implements ViewBinding {

  /** Looked up by id img_loading in the constructor; null when the layout lacks it. */
  public AppCompatImageView imgLoading;
    @NonNull
    public final FrameLayout rootLayout;

  /** Looked up by id big_image when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView bigImage;

  /** Looked up by id photo_root when the binding is made by bind or inflate; null otherwise. */
  public LinearLayout photoRoot;
    @NonNull
    public final SafePhotoView photoView;
    @NonNull
    public final CircularProgressIndicator progressIndicator;
    @NonNull
    public final FrameLayout photoContainer;

    public PhotoViewBinding(@NonNull FrameLayout rootLayout, @NonNull SafePhotoView photoView,
                            @NonNull CircularProgressIndicator progressIndicator,
                            @NonNull FrameLayout photoContainer) {
        this.imgLoading = rootLayout.findViewById(R.id.img_loading);
        this.rootLayout = rootLayout;
        this.photoView = photoView;
        this.progressIndicator = progressIndicator;
        this.photoContainer = photoContainer;
      this.bigImage = ViewBindings.findChildViewById(rootLayout, R.id.big_image);
      this.photoRoot = ViewBindings.findChildViewById(rootLayout, R.id.photo_root);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }

  @NonNull
  public static PhotoViewBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.photo_view;
      SafePhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.photo_container;
      FrameLayout photoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoContainer == null) {
        break missingId;
      }

      return new PhotoViewBinding((FrameLayout) rootView, photoView, progressIndicator, photoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
