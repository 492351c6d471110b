/*
 * Binds the frame_container_binding2 layout. Its root FrameLayout is exposed both as leftContainer
 * and through getRoot, and right_container is the only child that is looked up. inflate builds the
 * tree and passes it to bind, which throws if that child is missing.
 */
package app.binding;


import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
public final class FrameContainerBinding2 implements ViewBinding {
    @NonNull
    public final FrameLayout leftContainer;
    @NonNull
    public final FrameLayout rightContainer;

    public FrameContainerBinding2(@NonNull FrameLayout leftContainer, @NonNull FrameLayout rightContainer) {
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        // rightContainer lies somewhere below this root, because bind finds it by searching under
        // the root.
        return leftContainer;
    }

  @NonNull
  public static FrameContainerBinding2 bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.right_container;
      FrameLayout v_rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (v_rightContainer == null) {
        break missingId;
      }
      // The cast throws ClassCastException when the top view of the tree is not a FrameLayout.
      FrameContainerBinding2 result = new FrameContainerBinding2((FrameLayout) rootView, v_rightContainer);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FrameContainerBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    FrameContainerBinding2 binding = bind(inflater.inflate(R.layout.frame_container_binding2, parent, false));
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
