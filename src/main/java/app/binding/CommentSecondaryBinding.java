/*
 * Inflates the secondary comment row layout and gathers its views into one object.
 * inflate(inflater, parent) looks up each required id in turn and throws, naming the first absent
 * id, before any binding is built. The three-argument inflate delegates to it and then optionally
 * adds the root to the parent. Four of the views are also reachable under a second field name that
 * holds the same object.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.zaldatix.android.brivobex.R;
import com.zaldatix.android.brivobex.widget.ReplyLikeView;

public final class CommentSecondaryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;


  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final AppCompatTextView tvMe;

  @NonNull
  public final AppCompatTextView tvReferContent;
    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final ReplyLikeView likeView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final Space spaceBottom;

    @NonNull
    public final TextView avatarText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final AppCompatTextView replyText;

    @NonNull
    public final AppCompatTextView referContentText;

    public CommentSecondaryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView avatarImage, @NonNull ReplyLikeView likeView,
            @NonNull TextView nameText, @NonNull Space spaceBottom, @NonNull TextView avatarText,
            @NonNull TextView timeText, @NonNull AppCompatTextView replyText,
            @NonNull AppCompatTextView referContentText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.likeView = likeView;
        this.nameText = nameText;
        this.spaceBottom = spaceBottom;
        this.avatarText = avatarText;
        this.timeText = timeText;
        this.replyText = replyText;
        this.referContentText = referContentText;
        // avatar, name, tvMe and tvReferContent take the same parameters as avatarImage, nameText,
        // replyText and referContentText, so changing a view through either name changes the one
        // shared view.
        this.avatar = avatarImage;
    this.name = nameText;
    this.tvMe = replyText;
    this.tvReferContent = referContentText;
  }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentSecondaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters for the root; it may be
        // null, and any attaching is left to the three-argument overload.
        View root = inflater.inflate(R.layout.item_comment_secondary, parent, false);
        int id;
        // Each lookup records its id so the first missing view can be reported below.
        missingId:
        {
            id = R.id.avatar;
            ShapeableImageView avatarImage = ViewBindings.findChildViewById(root, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.comment_like_view;
            ReplyLikeView likeView = ViewBindings.findChildViewById(root, id);
            if (likeView == null) {
                break missingId;
            }

            // info is required like every other id here: without it inflate throws before space or
            // any later id is checked.
            id = R.id.info;
            LinearLayout info = ViewBindings.findChildViewById(root, id);
            if (info == null) {
                break missingId;
            }

            id = R.id.name;
            TextView nameText = ViewBindings.findChildViewById(root, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = ViewBindings.findChildViewById(root, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.space_bottom;
            Space spaceBottom = ViewBindings.findChildViewById(root, id);
            if (spaceBottom == null) {
                break missingId;
            }

            id = R.id.text_avatar;
            TextView avatarText = ViewBindings.findChildViewById(root, id);
            if (avatarText == null) {
                break missingId;
            }

            id = R.id.time;
            TextView timeText = ViewBindings.findChildViewById(root, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.tv_me;
            AppCompatTextView replyText = ViewBindings.findChildViewById(root, id);
            if (replyText == null) {
                break missingId;
            }

            id = R.id.tv_refer_content;
            AppCompatTextView referContentText = ViewBindings.findChildViewById(root, id);
            if (referContentText == null) {
                break missingId;
            }

            // The cast needs the layout root to be a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new CommentSecondaryBinding((ConstraintLayout) root, avatarImage, likeView,
                    nameText, spaceBottom, avatarText, timeText, replyText, referContentText);
        }
        // Reached only through break, so id still holds the id that failed. For example, if time
        // is absent, the checks from avatar through text_avatar pass, id becomes R.id.time, and
        // the message names that resource. The String shares the label's name without clashing,
        // because labels have their own namespace.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static CommentSecondaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Delegating keeps one set of missing-view checks, and attaching happens only once a complete
    // binding exists, so a failed inflate adds nothing to parent.
    CommentSecondaryBinding binding = inflate(inflater, parent);
    // A true attachToParent dereferences parent, so parent must be non-null in that case.
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
