package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.zaldatix.android.brivobex.widget.ElectionCartogramView;

import viewbinding.ViewBinding;

/**
 * Holds the cartogram view inside a frame root; both references are fixed at construction.
 */
public final class ElectionCartogramBinding implements ViewBinding {
  @NonNull public final FrameLayout root;

  @NonNull public final ElectionCartogramView cartogramView;

  public ElectionCartogramBinding(@NonNull FrameLayout root,
      @NonNull ElectionCartogramView cartogramView) {
    this.root = root;
    this.cartogramView = cartogramView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The frame root is returned so callers attach it, not the cartogram itself.
    return root;
  }
}
