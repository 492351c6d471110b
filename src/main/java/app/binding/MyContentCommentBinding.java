/*
 * Inflates the fragment_my_content_comment layout with no parent and binds its frame container and
 * toggle group. inflate checks four ids in order, two buttons, the frame and the toggle group, and
 * throws naming the first missing one; the two buttons must exist but only the frame and group are
 * stored.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.zaldatix.android.brivobex.R;

public final class MyContentCommentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  public MyContentCommentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull MaterialButtonToggleGroup toggleGroup) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.toggleGroup = toggleGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyContentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is nothing to attach to and no parent from which to build layout
    // params, so the caller adds the returned root wherever it belongs.
    View rootView = inflater.inflate(R.layout.fragment_my_content_comment, null, false);
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_news;
      MaterialButton btnNews = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNews == null) {
        break missingId;
      }

      id = R.id.btn_video;
      MaterialButton btnVideo = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.fly;
      FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.toggle_group;
      MaterialButtonToggleGroup toggleGroup = (MaterialButtonToggleGroup) ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      // The root must be a LinearLayout; if btn_video is missing, this line is never reached and
      // the message names btn_video.
      return new MyContentCommentBinding((LinearLayout) rootView, frameContainer, toggleGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
