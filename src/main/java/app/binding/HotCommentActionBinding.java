package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import com.zaldatix.android.brivobex.widget.AvatarView;

/**
 * View binding for layout layout_news_hot_comment_view.
 */
public final class HotCommentActionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatImageView icShare;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llHotComment;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatTextView tvComment;

  @NonNull
  public final AppCompatTextView tvCommentCount;

  @NonNull
  public final AppCompatTextView tvCommentCountTip;

  @NonNull
  public final AppCompatTextView tvLikeComment;

  @NonNull
  public final AppCompatTextView tvLikeCount;

  @NonNull
  public final AppCompatTextView tvLikeCountTip;

  @NonNull
  public final AppCompatTextView tvMe;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView iconThree;

  @NonNull
  public final AppCompatImageView iconTwo;

  @NonNull
  public final View likeView;

  public HotCommentActionBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatar,
      @NonNull AppCompatImageView icShare,
      @NonNull AppCompatImageView ivLike,
      @NonNull LinearLayout llAction,
      @NonNull LinearLayout llComment,
      @NonNull LinearLayout llHotComment,
      @NonNull LinearLayout llLike,
      @NonNull LinearLayout llShare,
      @NonNull AppCompatTextView time,
      @NonNull AppCompatTextView tvComment,
      @NonNull AppCompatTextView tvCommentCount,
      @NonNull AppCompatTextView tvCommentCountTip,
      @NonNull AppCompatTextView tvLikeComment,
      @NonNull AppCompatTextView tvLikeCount,
      @NonNull AppCompatTextView tvLikeCountTip,
      @NonNull AppCompatTextView tvMe,
      @NonNull AppCompatTextView tvName,
      @NonNull AppCompatImageView iconOne,
      @NonNull AppCompatImageView iconThree,
      @NonNull AppCompatImageView iconTwo,
      @NonNull View likeView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.icShare = icShare;
    this.ivLike = ivLike;
    this.llAction = llAction;
    this.llComment = llComment;
    this.llHotComment = llHotComment;
    this.llLike = llLike;
    this.llShare = llShare;
    this.time = time;
    this.tvComment = tvComment;
    this.tvCommentCount = tvCommentCount;
    this.tvCommentCountTip = tvCommentCountTip;
    this.tvLikeComment = tvLikeComment;
    this.tvLikeCount = tvLikeCount;
    this.tvLikeCountTip = tvLikeCountTip;
    this.tvMe = tvMe;
    this.tvName = tvName;
    this.iconOne = iconOne;
    this.iconThree = iconThree;
    this.iconTwo = iconTwo;
    this.likeView = likeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotCommentActionBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ic_share;
      AppCompatImageView icShare = ViewBindings.findChildViewById(rootView, id);
      if (icShare == null) {
        break missingId;
      }

      id = R.id.iv_like;
      AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ll_action;
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_hot_comment;
      LinearLayout llHotComment = ViewBindings.findChildViewById(rootView, id);
      if (llHotComment == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      AppCompatTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      AppCompatTextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_comment_count_tip;
      AppCompatTextView tvCommentCountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCountTip == null) {
        break missingId;
      }

      id = R.id.tv_like_comment;
      AppCompatTextView tvLikeComment = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeComment == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      AppCompatTextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_like_count_tip;
      AppCompatTextView tvLikeCountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCountTip == null) {
        break missingId;
      }

      id = R.id.tv_me;
      AppCompatTextView tvMe = ViewBindings.findChildViewById(rootView, id);
      if (tvMe == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.icon_one;
      AppCompatImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.icon_three;
      AppCompatImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.icon_two;
      AppCompatImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.like_view;
      View likeView = ViewBindings.findChildViewById(rootView, id);
      if (likeView == null) {
        break missingId;
      }

      return new HotCommentActionBinding((LinearLayout) rootView, avatar, icShare, ivLike, llAction, llComment, llHotComment, llLike, llShare, time, tvComment, tvCommentCount, tvCommentCountTip, tvLikeComment, tvLikeCount, tvLikeCountTip, tvMe, tvName, iconOne, iconThree, iconTwo, likeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The like button's view, which the like animation disables while it plays. */
  @NonNull
  public View getActionView() {
    return likeView;
  }
}
