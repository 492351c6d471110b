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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds a title beside a linear content layout that contains a value and a description.
 */
public final class InfoRowBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;


  /** Looked up by id avatar when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView avatar;

  /** Looked up by id comment_like_view when the binding is made by bind or inflate; null otherwise. */
  public View commentLikeView;

  /** Looked up by id ic_hot when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView icHot;

  /** Looked up by id image when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView image;

  /** Looked up by id name when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView name;

  /** Looked up by id subtitle_text when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView subtitleText;

  /** Looked up by id text_avatar when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView textAvatar;

  /** Looked up by id time when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView time;

  /** Looked up by id title_text when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView titleText;

  /** Looked up by id tv_me when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tvMe;
  @NonNull public final TextView titleView;

  @NonNull public final LinearLayout contentLayout;

  @NonNull public final TextView valueView;

  @NonNull public final TextView descriptionView;

  /**
   * The three TextView parameters share a type, so their order must be kept as written to avoid
   * binding the wrong views.
   */
  /** Looked up by id update_items; null when the layout lacks it. */
  public AppCompatTextView updateItems;

  /** Looked up by id version_name; null when the layout lacks it. */
  public AppCompatTextView versionName;

  /** Looked up by id action_install; null when the layout lacks it. */
  public View actionInstall;

  /** Looked up by id action_next_time; null when the layout lacks it. */
  public View actionNextTime;

  public InfoRowBinding(@NonNull ConstraintLayout root, @NonNull TextView titleView,
      @NonNull LinearLayout contentLayout, @NonNull TextView valueView,
      @NonNull TextView descriptionView) {
    this.root = root;
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.valueView = valueView;
    this.descriptionView = descriptionView;
    this.updateItems = ViewBindings.findChildViewById(root, R.id.update_items);
    this.versionName = ViewBindings.findChildViewById(root, R.id.version_name);
    this.actionInstall = ViewBindings.findChildViewById(root, R.id.action_install);
    this.actionNextTime = ViewBindings.findChildViewById(root, R.id.action_next_time);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The constraint root is returned to the caller.
    return root;
  }

  @NonNull
  public static InfoRowBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.title_view;
      TextView v_titleView = ViewBindings.findChildViewById(rootView, id);
      if (v_titleView == null) {
        break missingId;
      }
      id = R.id.content_layout;
      LinearLayout v_contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (v_contentLayout == null) {
        break missingId;
      }
      id = R.id.value_view;
      TextView v_valueView = ViewBindings.findChildViewById(rootView, id);
      if (v_valueView == null) {
        break missingId;
      }
      id = R.id.description_view;
      TextView v_descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (v_descriptionView == null) {
        break missingId;
      }
      InfoRowBinding result = new InfoRowBinding((ConstraintLayout) rootView, v_titleView, v_contentLayout, v_valueView, v_descriptionView);
      result.avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
      result.commentLikeView = ViewBindings.findChildViewById(rootView, R.id.comment_like_view);
      result.icHot = ViewBindings.findChildViewById(rootView, R.id.ic_hot);
      result.image = ViewBindings.findChildViewById(rootView, R.id.image);
      result.name = ViewBindings.findChildViewById(rootView, R.id.name);
      result.subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitle_text);
      result.textAvatar = ViewBindings.findChildViewById(rootView, R.id.text_avatar);
      result.time = ViewBindings.findChildViewById(rootView, R.id.time);
      result.titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
      result.tvMe = ViewBindings.findChildViewById(rootView, R.id.tv_me);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static InfoRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    InfoRowBinding binding = bind(inflater.inflate(R.layout.item_user_my_content_comment_video, parent, false));
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
