package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.widget.AppCompatTextView;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import com.zaldatix.android.brivobex.widget.AvatarView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout item_reaction_and_post.
 */
public final class ItemReactionAndPostBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardComment;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final View vLine;

  /** Looked up by id tv_comment; null when the layout lacks it. */
  public AppCompatTextView tvComment;

  /** Looked up by id iv_type; null when the layout lacks it. */
  public AppCompatImageView ivType;

  /** Looked up by id tv_info; null when the layout lacks it. */
  public AppCompatTextView tvInfo;

  /** Looked up by id tv_time; null when the layout lacks it. */
  public AppCompatTextView tvTime;

  /** Looked up by id tv_title; null when the layout lacks it. */
  public AppCompatTextView tvTitle;

  /** Looked up by id tv_post_status; null when the layout lacks it. */
  public AppCompatTextView tvPostStatus;

  /** Looked up by id iv_cover; null when the layout lacks it. */
  public AppCompatImageView ivCover;

  /** Looked up by id avatar; null when the layout lacks it. */
  public AvatarView avatar;

  /** Looked up by id rl_cover; null when the layout lacks it. */
  public RelativeLayout rlCover;

  /** Looked up by id card_post_status; null when the layout lacks it. */
  public CardView cardPostStatus;

  public ItemReactionAndPostBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardComment,
      @NonNull SwipeRefreshLayout refresh,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.cardComment = cardComment;
    this.refresh = refresh;
    this.vLine = vLine;
    this.tvInfo = ViewBindings.findChildViewById(rootView, R.id.tv_info);
    this.tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);
    this.tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
    this.tvPostStatus = ViewBindings.findChildViewById(rootView, R.id.tv_post_status);
    this.tvComment = ViewBindings.findChildViewById(rootView, R.id.tv_comment);
    this.rlCover = ViewBindings.findChildViewById(rootView, R.id.rl_cover);
    this.ivCover = ViewBindings.findChildViewById(rootView, R.id.iv_cover);
    this.ivType = ViewBindings.findChildViewById(rootView, R.id.iv_type);
    this.cardPostStatus = ViewBindings.findChildViewById(rootView, R.id.card_post_status);
    this.avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReactionAndPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_reaction_and_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReactionAndPostBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.card_comment;
      MaterialCardView cardComment = ViewBindings.findChildViewById(rootView, id);
      if (cardComment == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }
      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemReactionAndPostBinding((LinearLayout) rootView, cardComment, refresh, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
