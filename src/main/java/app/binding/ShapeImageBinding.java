/*
 * Holds the views of a RelativeLayout root: five required views passed in by the caller, plus
 * ivNewsPhoto, which the constructor looks up itself. The class has no factory of its own, so
 * whoever builds the binding finds the required views and guarantees they are non-null.
 */
package app.binding;

import com.zaldatix.android.brivobex.R;


import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeImageBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;


  /** Looked up by id iv_news_photo when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView ivNewsPhoto;
    @NonNull
    public final View overlay;

    @NonNull
    public final ShapeableImageView imageView;

    @NonNull
    public final LottieAnimationView lottieAnimation;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    public ShapeImageBinding(@NonNull RelativeLayout rootView, @NonNull View overlay,
                             @NonNull ShapeableImageView imageView,
                             @NonNull LottieAnimationView lottieAnimation,
                             @NonNull AppCompatTextView titleText,
                             @NonNull AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.overlay = overlay;
        this.imageView = imageView;
        this.lottieAnimation = lottieAnimation;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
      // Only the children of rootView are searched, so the root's own id never matches. When the
      // id is absent, ivNewsPhoto stays null and the constructor does not throw.
      this.ivNewsPhoto = ViewBindings.findChildViewById(rootView, R.id.iv_news_photo);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
