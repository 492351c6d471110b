package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout share_action.
 */
public final class ShareActionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView textAvatar;

  @NonNull
  public final AppCompatTextView actionComment;

  @NonNull
  public final AppCompatTextView actionLike;

  @NonNull
  public final AppCompatImageView actionShare;

  @NonNull
  public final AppCompatTextView actionWrite;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final View actionLine;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final AppCompatTextView hotComment;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatTextView tvMe;

  /** Looked up by id tv_comment; null when the layout lacks it. */
  public AppCompatTextView tvComment;

  /** Looked up by id tv_like; null when the layout lacks it. */
  public AppCompatTextView tvLike;

  /** Looked up by id tv_share; null when the layout lacks it. */
  public AppCompatTextView tvShare;

  /** Looked up by id ic_like; null when the layout lacks it. */
  public AppCompatImageView icLike;

  /** Looked up by id ic_share; null when the layout lacks it. */
  public AppCompatImageView icShare;

  public ShareActionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView textAvatar,
      @NonNull AppCompatTextView actionComment,
      @NonNull AppCompatTextView actionLike,
      @NonNull AppCompatImageView actionShare,
      @NonNull AppCompatTextView actionWrite,
      @NonNull LinearLayout commentLayout,
      @NonNull View actionLine,
      @NonNull AppCompatImageView avatar,
      @NonNull AppCompatTextView hotComment,
      @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView time,
      @NonNull AppCompatTextView tvMe) {
    this.rootView = rootView;
    this.textAvatar = textAvatar;
    this.actionComment = actionComment;
    this.actionLike = actionLike;
    this.actionShare = actionShare;
    this.actionWrite = actionWrite;
    this.commentLayout = commentLayout;
    this.actionLine = actionLine;
    this.avatar = avatar;
    this.hotComment = hotComment;
    this.name = name;
    this.time = time;
    this.tvMe = tvMe;
    this.tvComment = ViewBindings.findChildViewById(rootView, R.id.tv_comment);
    this.tvLike = ViewBindings.findChildViewById(rootView, R.id.tv_like);
    this.tvShare = ViewBindings.findChildViewById(rootView, R.id.tv_share);
    this.icLike = ViewBindings.findChildViewById(rootView, R.id.ic_like);
    this.icShare = ViewBindings.findChildViewById(rootView, R.id.ic_share);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareActionBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.text_avatar;
      AppCompatTextView textAvatar = ViewBindings.findChildViewById(rootView, id);
      if (textAvatar == null) {
        break missingId;
      }

      id = R.id.action_comment;
      AppCompatTextView actionComment = ViewBindings.findChildViewById(rootView, id);
      if (actionComment == null) {
        break missingId;
      }

      id = R.id.action_like;
      AppCompatTextView actionLike = ViewBindings.findChildViewById(rootView, id);
      if (actionLike == null) {
        break missingId;
      }

      id = R.id.action_share;
      AppCompatImageView actionShare = ViewBindings.findChildViewById(rootView, id);
      if (actionShare == null) {
        break missingId;
      }

      id = R.id.action_write;
      AppCompatTextView actionWrite = ViewBindings.findChildViewById(rootView, id);
      if (actionWrite == null) {
        break missingId;
      }

      id = R.id.comment_layout;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }
      id = R.id.action_line;
      View actionLine = ViewBindings.findChildViewById(rootView, id);
      if (actionLine == null) {
        break missingId;
      }

      id = R.id.avatar;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.hot_comment;
      AppCompatTextView hotComment = ViewBindings.findChildViewById(rootView, id);
      if (hotComment == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_me;
      AppCompatTextView tvMe = ViewBindings.findChildViewById(rootView, id);
      if (tvMe == null) {
        break missingId;
      }

      return new ShareActionBinding((LinearLayout) rootView, textAvatar, actionComment, actionLike, actionShare, actionWrite, commentLayout, actionLine, avatar, hotComment, name, time, tvMe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
