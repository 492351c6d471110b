/*
 * Binds a short-video item with a recycler view for the videos and a title text view, both
 * required. The two-argument inflate builds the layout, looks up shorts_video and then title, and
 * throws with the first absent id. The three-argument overload delegates to it and adds the root
 * to the parent when asked.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatix.android.brivobex.R;

public final class ShortsVideoBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;

  @NonNull public final RecyclerView videoList;

  @NonNull public final TextView titleView;

  public ShortsVideoBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView videoList,
      @NonNull TextView titleView) {
    this.root = root;
    this.videoList = videoList;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShortsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_shorts_video, parent, false);
    int id;
    missingId: {
      // id is set before the lookup that uses the same constant, keeping the reported name in step
      // with the view that failed.
      id = R.id.shorts_video;
      RecyclerView videoList =
          (RecyclerView) ViewBindings.findChildViewById(root, R.id.shorts_video);
      if (videoList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleView = (TextView) ViewBindings.findChildViewById(root, R.id.title);
      if (titleView == null) {
        break missingId;
      }

      // The cast comes at the end, so a wrong root type surfaces as ClassCastException only after
      // both views are found.
      return new ShortsVideoBinding((ConstraintLayout) root, videoList, titleView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShortsVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation already used parent for layout params without attaching; a true flag then needs a
    // non-null parent for addView.
    ShortsVideoBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
