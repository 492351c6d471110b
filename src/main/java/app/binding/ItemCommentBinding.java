package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import com.zaldatix.android.brivobex.widget.AvatarView;

/**
 * View binding for layout item_reply_list_comment_main.
 */
public final class ItemCommentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView avatar;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatTextView avatarText;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView replyText;

  @NonNull
  public final LinearLayout spaceBottom;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView tvMe;

  public ItemCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull androidx.appcompat.widget.AppCompatImageView avatar,
      @NonNull AppCompatImageView avatarImage,
      @NonNull AppCompatTextView avatarText,
      @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView replyText,
      @NonNull LinearLayout spaceBottom,
      @NonNull AppCompatTextView timeText,
      @NonNull AppCompatTextView tvMe) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarImage = avatarImage;
    this.avatarText = avatarText;
    this.name = name;
    this.replyText = replyText;
    this.spaceBottom = spaceBottom;
    this.timeText = timeText;
    this.tvMe = tvMe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.avatar;
      androidx.appcompat.widget.AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.avatar_text;
      AppCompatTextView avatarText = ViewBindings.findChildViewById(rootView, id);
      if (avatarText == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.reply_text;
      AppCompatTextView replyText = ViewBindings.findChildViewById(rootView, id);
      if (replyText == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      LinearLayout spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.time_text;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_me;
      AppCompatTextView tvMe = ViewBindings.findChildViewById(rootView, id);
      if (tvMe == null) {
        break missingId;
      }
      return new ItemCommentBinding((ConstraintLayout) rootView, avatar, avatarImage, avatarText, name, replyText, spaceBottom, timeText, tvMe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The view behind the avatar, id avatar_image. */
  @NonNull
  public AppCompatImageView getAvatarBackground() {
    return avatarImage;
  }

  /** The user name, id name. */
  @NonNull
  public AppCompatTextView getUserName() {
    return name;
  }

  /** The comment time, id time_text. */
  @NonNull
  public AppCompatTextView getTime() {
    return timeText;
  }

  /** The comment text, id reply_text. */
  @NonNull
  public AppCompatTextView getContent() {
    return replyText;
  }
}
