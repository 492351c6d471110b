package app.binding;


import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.zaldatix.android.brivobex.R;
import com.zaldatix.android.brivobex.widget.AvatarView;

/**
 * Holds the views of the user-content list item, looked up once so callers skip repeated id
 * searches.
 */
public final class UserContentItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;


  /** Looked up by id avatar when the binding is made by bind or inflate; null otherwise. */
  public AvatarView avatar;

  /** Looked up by id content when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView content;

  /** Looked up by id news_click when the binding is made by bind or inflate; null otherwise. */
  public View newsClick;

  /** Looked up by id news_image when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView newsImage;

  /** Looked up by id news_title when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView newsTitle;

  /** Looked up by id time when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView time;

  /** Looked up by id user_name when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView userName;
  @NonNull
  public final AvatarView ivHeader;

  @NonNull
  public final ShapeableImageView ivNews;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final TextView tvNews;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final View vNewsClick;

  public UserContentItemBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView ivHeader,
      @NonNull ShapeableImageView ivNews, @NonNull AppCompatTextView tvContent,
      @NonNull TextView tvNews, @NonNull TextView tvTime, @NonNull TextView tvUser,
      @NonNull View vNewsClick) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.ivNews = ivNews;
    this.tvContent = tvContent;
    this.tvNews = tvNews;
    this.tvTime = tvTime;
    this.tvUser = tvUser;
    this.vNewsClick = vNewsClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the item layout without attaching it to parent; parent only supplies layout params
   * and may be null.
   */
  @NonNull
  public static UserContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the caller (for example a RecyclerView adapter) adds the view
    // itself.
    View rootView = inflater.inflate(R.layout.item_user_my_content, parent, false);
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_header;
      AvatarView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_news;
      ShapeableImageView ivNews = ViewBindings.findChildViewById(rootView, id);
      if (ivNews == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_news;
      TextView tvNews = ViewBindings.findChildViewById(rootView, id);
      if (tvNews == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.v_news_click;
      View vNewsClick = ViewBindings.findChildViewById(rootView, id);
      if (vNewsClick == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      { UserContentItemBinding result = new UserContentItemBinding((ConstraintLayout) rootView, ivHeader, ivNews, tvContent,
          tvNews, tvTime, tvUser, vNewsClick); result.avatar = ViewBindings.findChildViewById(rootView, R.id.avatar); result.content = ViewBindings.findChildViewById(rootView, R.id.content); result.newsClick = ViewBindings.findChildViewById(rootView, R.id.news_click); result.newsImage = ViewBindings.findChildViewById(rootView, R.id.news_image); result.newsTitle = ViewBindings.findChildViewById(rootView, R.id.news_title); result.time = ViewBindings.findChildViewById(rootView, R.id.time); result.userName = ViewBindings.findChildViewById(rootView, R.id.user_name); return result; }
    }
    // id still holds the last id tried, so the message names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UserContentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    UserContentItemBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
