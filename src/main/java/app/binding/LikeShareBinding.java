package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import com.zaldatix.android.brivobex.widget.LikeShareView;

/**
 * View binding for layout like_share.
 */
public final class LikeShareBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clLike;

  @NonNull
  public final LikeShareView likeShareView;

  @NonNull
  public final View mbInterest;

  @NonNull
  public final View mbNotInterest;

  @NonNull
  public final AppCompatTextView moreContent;

  @NonNull
  public final RecyclerView tags;

  public LikeShareBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clLike,
      @NonNull LikeShareView likeShareView,
      @NonNull View mbInterest,
      @NonNull View mbNotInterest,
      @NonNull AppCompatTextView moreContent,
      @NonNull RecyclerView tags) {
    this.rootView = rootView;
    this.clLike = clLike;
    this.likeShareView = likeShareView;
    this.mbInterest = mbInterest;
    this.mbNotInterest = mbNotInterest;
    this.moreContent = moreContent;
    this.tags = tags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LikeShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.like_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LikeShareBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.cl_like;
      ConstraintLayout clLike = ViewBindings.findChildViewById(rootView, id);
      if (clLike == null) {
        break missingId;
      }

      id = R.id.like_share_view;
      LikeShareView likeShareView = ViewBindings.findChildViewById(rootView, id);
      if (likeShareView == null) {
        break missingId;
      }

      id = R.id.mb_interest;
      View mbInterest = ViewBindings.findChildViewById(rootView, id);
      if (mbInterest == null) {
        break missingId;
      }

      id = R.id.mb_not_interest;
      View mbNotInterest = ViewBindings.findChildViewById(rootView, id);
      if (mbNotInterest == null) {
        break missingId;
      }

      id = R.id.more_content;
      AppCompatTextView moreContent = ViewBindings.findChildViewById(rootView, id);
      if (moreContent == null) {
        break missingId;
      }

      id = R.id.tags;
      RecyclerView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }
      return new LikeShareBinding((LinearLayout) rootView, clLike, likeShareView, mbInterest, mbNotInterest, moreContent, tags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
