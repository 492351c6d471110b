package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import com.zaldatix.android.brivobex.widget.AvatarView;

/**
 * View binding for layout generic_item.
 */
public final class GenericItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView newsTitle;

  @NonNull
  public final AppCompatTextView newsTime;

  @NonNull
  public final AvatarView sourceIcon;

  @NonNull
  public final AppCompatTextView sourceName;

  @NonNull
  public final FrameLayout newsImageView;

  @NonNull
  public final AppCompatImageView newsImage;

  @NonNull
  public final AppCompatImageView newsImageExtra;

  public GenericItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView newsTitle,
      @NonNull AppCompatTextView newsTime,
      @NonNull AvatarView sourceIcon,
      @NonNull AppCompatTextView sourceName,
      @NonNull FrameLayout newsImageView,
      @NonNull AppCompatImageView newsImage,
      @NonNull AppCompatImageView newsImageExtra) {
    this.rootView = rootView;
    this.newsTitle = newsTitle;
    this.newsTime = newsTime;
    this.sourceIcon = sourceIcon;
    this.sourceName = sourceName;
    this.newsImageView = newsImageView;
    this.newsImage = newsImage;
    this.newsImageExtra = newsImageExtra;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.generic_item, parent, false);
    return bind(root);
  }

  @NonNull
  public static GenericItemBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.news_title;
      AppCompatTextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.news_time;
      AppCompatTextView newsTime = ViewBindings.findChildViewById(rootView, id);
      if (newsTime == null) {
        break missingId;
      }

      id = R.id.source_icon;
      AvatarView sourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (sourceIcon == null) {
        break missingId;
      }

      id = R.id.source_name;
      AppCompatTextView sourceName = ViewBindings.findChildViewById(rootView, id);
      if (sourceName == null) {
        break missingId;
      }

      id = R.id.news_image_view;
      FrameLayout newsImageView = ViewBindings.findChildViewById(rootView, id);
      if (newsImageView == null) {
        break missingId;
      }

      id = R.id.news_image;
      AppCompatImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.news_image_extra;
      AppCompatImageView newsImageExtra = ViewBindings.findChildViewById(rootView, id);
      if (newsImageExtra == null) {
        break missingId;
      }
      return new GenericItemBinding((ConstraintLayout) rootView, newsTitle, newsTime, sourceIcon, sourceName, newsImageView, newsImage, newsImageExtra);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
