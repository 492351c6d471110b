package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import com.zaldatix.android.brivobex.widget.AvatarView;
import com.zaldatix.android.brivobex.widget.CoverImageView;

/**
 * View binding for layout post_item.
 */
public final class PostItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AppCompatTextView newsContent;

  @NonNull
  public final AppCompatTextView sourceName;

  @NonNull
  public final CoverImageView coverContent;

  @NonNull
  public final AppCompatTextView publishTime;

  public PostItemBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarView,
      @NonNull AppCompatTextView newsContent,
      @NonNull AppCompatTextView sourceName,
      @NonNull CoverImageView coverContent,
      @NonNull AppCompatTextView publishTime) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.newsContent = newsContent;
    this.sourceName = sourceName;
    this.coverContent = coverContent;
    this.publishTime = publishTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.post_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostItemBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.news_content;
      AppCompatTextView newsContent = ViewBindings.findChildViewById(rootView, id);
      if (newsContent == null) {
        break missingId;
      }

      id = R.id.source_name;
      AppCompatTextView sourceName = ViewBindings.findChildViewById(rootView, id);
      if (sourceName == null) {
        break missingId;
      }

      id = R.id.cover_content;
      CoverImageView coverContent = ViewBindings.findChildViewById(rootView, id);
      if (coverContent == null) {
        break missingId;
      }

      id = R.id.publish_time;
      AppCompatTextView publishTime = ViewBindings.findChildViewById(rootView, id);
      if (publishTime == null) {
        break missingId;
      }
      return new PostItemBinding((LinearLayout) rootView, avatarView, newsContent, sourceName, coverContent, publishTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
