/*
 * Holds a FrameLayout root and a second FrameLayout passed with it as final fields, with getRoot
 * returning the root.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
public final class FramePairBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameOne;

  public FramePairBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameOne) {
    this.rootView = rootView;
    this.frameOne = frameOne;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
