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
 * View binding for layout item_news_stylel_normal.
 */
public final class ItemNewsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView imageSecondary;

  @NonNull
  public final AppCompatImageView imgVideo;

  @NonNull
  public final AppCompatTextView mediaName;

  @NonNull
  public final AppCompatImageView newsImage;

  @NonNull
  public final AppCompatImageView newsImageFront;

  @NonNull
  public final FrameLayout newsImageView;

  @NonNull
  public final AppCompatTextView newsTitle;

  @NonNull
  public final AppCompatTextView publish;

  @NonNull
  public final AppCompatTextView publishInfo;

  @NonNull
  public final AppCompatTextView publishTime;

  @NonNull
  public final AvatarView sourceIcon;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView topNum;

  /** Looked up by id touch_view; null when the layout lacks it. */
  public View touchView;

  public ItemNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView image,
      @NonNull AppCompatImageView imageSecondary,
      @NonNull AppCompatImageView imgVideo,
      @NonNull AppCompatTextView mediaName,
      @NonNull AppCompatImageView newsImage,
      @NonNull AppCompatImageView newsImageFront,
      @NonNull FrameLayout newsImageView,
      @NonNull AppCompatTextView newsTitle,
      @NonNull AppCompatTextView publish,
      @NonNull AppCompatTextView publishInfo,
      @NonNull AppCompatTextView publishTime,
      @NonNull AvatarView sourceIcon,
      @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView titleText,
      @NonNull AppCompatImageView topNum) {
    this.rootView = rootView;
    this.image = image;
    this.imageSecondary = imageSecondary;
    this.imgVideo = imgVideo;
    this.mediaName = mediaName;
    this.newsImage = newsImage;
    this.newsImageFront = newsImageFront;
    this.newsImageView = newsImageView;
    this.newsTitle = newsTitle;
    this.publish = publish;
    this.publishInfo = publishInfo;
    this.publishTime = publishTime;
    this.sourceIcon = sourceIcon;
    this.title = title;
    this.titleText = titleText;
    this.topNum = topNum;
    this.touchView = ViewBindings.findChildViewById(rootView, R.id.touch_view);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_news_stylel_normal, parent, false);
    return bind(root);
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_news_stylel_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_secondary;
      AppCompatImageView imageSecondary = ViewBindings.findChildViewById(rootView, id);
      if (imageSecondary == null) {
        break missingId;
      }

      id = R.id.img_video;
      AppCompatImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
        break missingId;
      }

      id = R.id.media_name;
      AppCompatTextView mediaName = ViewBindings.findChildViewById(rootView, id);
      if (mediaName == null) {
        break missingId;
      }

      id = R.id.news_image;
      AppCompatImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.news_image_front;
      AppCompatImageView newsImageFront = ViewBindings.findChildViewById(rootView, id);
      if (newsImageFront == null) {
        break missingId;
      }

      id = R.id.news_image_view;
      FrameLayout newsImageView = ViewBindings.findChildViewById(rootView, id);
      if (newsImageView == null) {
        break missingId;
      }

      id = R.id.news_title;
      AppCompatTextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.publish;
      AppCompatTextView publish = ViewBindings.findChildViewById(rootView, id);
      if (publish == null) {
        break missingId;
      }

      id = R.id.publish_info;
      AppCompatTextView publishInfo = ViewBindings.findChildViewById(rootView, id);
      if (publishInfo == null) {
        break missingId;
      }

      id = R.id.publish_time;
      AppCompatTextView publishTime = ViewBindings.findChildViewById(rootView, id);
      if (publishTime == null) {
        break missingId;
      }

      id = R.id.source_icon;
      AvatarView sourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (sourceIcon == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.top_num;
      AppCompatImageView topNum = ViewBindings.findChildViewById(rootView, id);
      if (topNum == null) {
        break missingId;
      }
      return new ItemNewsBinding((ConstraintLayout) rootView, image, imageSecondary, imgVideo, mediaName, newsImage, newsImageFront, newsImageView, newsTitle, publish, publishInfo, publishTime, sourceIcon, title, titleText, topNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
