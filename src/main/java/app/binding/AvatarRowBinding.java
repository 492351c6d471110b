package app.binding;


import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.zaldatix.android.brivobex.widget.AvatarView;

/**
 * Keeps both a ShapeableImageView and an AvatarView for the avatar, along with name and time
 * texts.
 */
public final class AvatarRowBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;


  /** Looked up by id iv_report when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView ivReport;
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final AvatarView avatarView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView timeView;

  /** Looked up by id like_layout; null when the layout lacks it. */
  public View likeLayout;

  /** Looked up by id tv_time; null when the layout lacks it. */
  public AppCompatTextView tvTime;

  /** Looked up by id media_icon; null when the layout lacks it. */
  public com.zaldatix.android.brivobex.widget.AvatarView mediaIcon;

  /** Looked up by id tv_media_name; null when the layout lacks it. */
  public AppCompatTextView tvMediaName;

    public AvatarRowBinding(@NonNull ConstraintLayout root,
                            @NonNull ShapeableImageView avatarImage,
                            @NonNull AvatarView avatarView,
                            @NonNull TextView nameView,
                            @NonNull TextView timeView) {
        this.rootView = root;
        this.avatarImage = avatarImage;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.timeView = timeView;
    this.tvTime = ViewBindings.findChildViewById(root, R.id.tv_time);
    this.mediaIcon = ViewBindings.findChildViewById(root, R.id.media_icon);
    this.tvMediaName = ViewBindings.findChildViewById(root, R.id.tv_media_name);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

  @NonNull
  public static AvatarRowBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.avatar_image;
      ShapeableImageView v_avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (v_avatarImage == null) {
        break missingId;
      }
      id = R.id.avatar_view;
      AvatarView v_avatarView = ViewBindings.findChildViewById(rootView, id);
      if (v_avatarView == null) {
        break missingId;
      }
      id = R.id.name_view;
      TextView v_nameView = ViewBindings.findChildViewById(rootView, id);
      if (v_nameView == null) {
        break missingId;
      }
      id = R.id.time_view;
      TextView v_timeView = ViewBindings.findChildViewById(rootView, id);
      if (v_timeView == null) {
        break missingId;
      }
      AvatarRowBinding result = new AvatarRowBinding((ConstraintLayout) rootView, v_avatarImage, v_avatarView, v_nameView, v_timeView);
      result.ivReport = ViewBindings.findChildViewById(rootView, R.id.iv_report);
      result.likeLayout = ViewBindings.findChildViewById(rootView, R.id.like_layout);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AvatarRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    AvatarRowBinding binding = bind(inflater.inflate(R.layout.avatar_row, parent, false));
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
