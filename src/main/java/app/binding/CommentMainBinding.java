package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.zaldatix.android.brivobex.widget.CommentLikeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout item_comment_main.
 */
public final class CommentMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /** Looked up by id avatar; null when the layout lacks it. */
  public AppCompatImageView avatar;

  /** Looked up by id text_avatar; null when the layout lacks it. */
  public AppCompatTextView textAvatar;

  /** Looked up by id tv_me; null when the layout lacks it. */
  public AppCompatTextView tvMe;

  /** Looked up by id ic_hot; null when the layout lacks it. */
  public AppCompatImageView icHot;

  /** Looked up by id name; null when the layout lacks it. */
  public AppCompatTextView name;

  /** Looked up by id time; null when the layout lacks it. */
  public AppCompatTextView time;

  /** Looked up by id comment_like_view; null when the layout lacks it. */
  public CommentLikeView commentLikeView;

  public CommentMainBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
    this.textAvatar = ViewBindings.findChildViewById(rootView, R.id.text_avatar);
    this.tvMe = ViewBindings.findChildViewById(rootView, R.id.tv_me);
    this.icHot = ViewBindings.findChildViewById(rootView, R.id.ic_hot);
    this.name = ViewBindings.findChildViewById(rootView, R.id.name);
    this.time = ViewBindings.findChildViewById(rootView, R.id.time);
    this.commentLikeView = ViewBindings.findChildViewById(rootView, R.id.comment_like_view);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentMainBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new CommentMainBinding((LinearLayout) rootView);
  }
}
