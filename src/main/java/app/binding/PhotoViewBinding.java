/*
 * Binds a FrameLayout root holding a photo view, a circular progress indicator and an inner
 * FrameLayout container. bind looks the three up in order and throws naming the first one missing.
 * The constructor stores each view under two names, a final field and a mutable one. No inflate
 * exists here, so callers pass a root they have already inflated.
 */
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

public final class PhotoViewBinding implements ViewBinding {

  /** The loading indicator shown until the photo is loaded. */
  public View imgLoading;
    @NonNull
    public final FrameLayout rootLayout;

  /** The photo itself. */
  public SafePhotoView bigImage;

  /** The container over the photo that holds the loading animation. */
  public FrameLayout photoRoot;
    @NonNull
    public final SafePhotoView photoView;
    @NonNull
    public final CircularProgressIndicator progressIndicator;
    @NonNull
    public final FrameLayout photoContainer;

    public PhotoViewBinding(@NonNull FrameLayout rootLayout, @NonNull SafePhotoView photoView,
                            @NonNull CircularProgressIndicator progressIndicator,
                            @NonNull FrameLayout photoContainer) {
        // imgLoading, bigImage and photoRoot start as the same objects as progressIndicator,
        // photoView and photoContainer. Because they are not final, reassigning one of them leaves
        // its final counterpart unchanged.
        this.imgLoading = progressIndicator;
        this.rootLayout = rootLayout;
        this.photoView = photoView;
        this.progressIndicator = progressIndicator;
        this.photoContainer = photoContainer;
      this.bigImage = photoView;
      this.photoRoot = photoContainer;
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

      // This lookup is reached only when photo_view was found. If progress_indicator is absent,
      // the message names it and photo_container is never checked.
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

      // The cast throws ClassCastException when the root is not a FrameLayout.
      return new PhotoViewBinding((FrameLayout) rootView, photoView, progressIndicator, photoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
