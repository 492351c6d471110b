package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import com.zaldatix.android.brivobex.widget.AvatarView;

/**
 * View binding for layout item_hottest_news.
 */
public final class ItemHottestBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View imageTop1;

  @NonNull
  public final AppCompatImageView imgVideo;

  @NonNull
  public final AppCompatImageView newsImage;

  @NonNull
  public final View newsImageView;

  @NonNull
  public final AppCompatTextView newsTitle;

  @NonNull
  public final AppCompatTextView publishTime;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView sourceIcon;

  @NonNull
  public final AppCompatTextView sourceName;

  @NonNull
  public final View withoutImageTop1;

  public ItemHottestBinding(@NonNull ConstraintLayout rootView,
      @NonNull View imageTop1,
      @NonNull AppCompatImageView imgVideo,
      @NonNull AppCompatImageView newsImage,
      @NonNull View newsImageView,
      @NonNull AppCompatTextView newsTitle,
      @NonNull AppCompatTextView publishTime,
      @NonNull androidx.appcompat.widget.AppCompatImageView sourceIcon,
      @NonNull AppCompatTextView sourceName,
      @NonNull View withoutImageTop1) {
    this.rootView = rootView;
    this.imageTop1 = imageTop1;
    this.imgVideo = imgVideo;
    this.newsImage = newsImage;
    this.newsImageView = newsImageView;
    this.newsTitle = newsTitle;
    this.publishTime = publishTime;
    this.sourceIcon = sourceIcon;
    this.sourceName = sourceName;
    this.withoutImageTop1 = withoutImageTop1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHottestBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.image_top1;
      View imageTop1 = ViewBindings.findChildViewById(rootView, id);
      if (imageTop1 == null) {
        break missingId;
      }

      id = R.id.img_video;
      AppCompatImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
        break missingId;
      }

      id = R.id.news_image;
      AppCompatImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.news_image_view;
      View newsImageView = ViewBindings.findChildViewById(rootView, id);
      if (newsImageView == null) {
        break missingId;
      }

      id = R.id.news_title;
      AppCompatTextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.publish_time;
      AppCompatTextView publishTime = ViewBindings.findChildViewById(rootView, id);
      if (publishTime == null) {
        break missingId;
      }

      id = R.id.source_icon;
      androidx.appcompat.widget.AppCompatImageView sourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (sourceIcon == null) {
        break missingId;
      }

      id = R.id.source_name;
      AppCompatTextView sourceName = ViewBindings.findChildViewById(rootView, id);
      if (sourceName == null) {
        break missingId;
      }

      id = R.id.without_image_top1;
      View withoutImageTop1 = ViewBindings.findChildViewById(rootView, id);
      if (withoutImageTop1 == null) {
        break missingId;
      }
      return new ItemHottestBinding((ConstraintLayout) rootView, imageTop1, imgVideo, newsImage, newsImageView, newsTitle, publishTime, sourceIcon, sourceName, withoutImageTop1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
