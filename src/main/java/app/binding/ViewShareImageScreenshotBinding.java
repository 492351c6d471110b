package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout view_share_image_screenshot.
 */
public final class ViewShareImageScreenshotBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView bgImageView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView newsSource;

  @NonNull
  public final AppCompatTextView newsTitle;

  @NonNull
  public final AppCompatImageView qrCode;

  public ViewShareImageScreenshotBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView bgImageView,
      @NonNull AppCompatImageView imageView,
      @NonNull AppCompatTextView newsSource,
      @NonNull AppCompatTextView newsTitle,
      @NonNull AppCompatImageView qrCode) {
    this.rootView = rootView;
    this.bgImageView = bgImageView;
    this.imageView = imageView;
    this.newsSource = newsSource;
    this.newsTitle = newsTitle;
    this.qrCode = qrCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareImageScreenshotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_share_image_screenshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareImageScreenshotBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.bg_image_view;
      AppCompatImageView bgImageView = ViewBindings.findChildViewById(rootView, id);
      if (bgImageView == null) {
        break missingId;
      }

      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.news_source;
      AppCompatTextView newsSource = ViewBindings.findChildViewById(rootView, id);
      if (newsSource == null) {
        break missingId;
      }

      id = R.id.news_title;
      AppCompatTextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.qr_code;
      AppCompatImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }
      return new ViewShareImageScreenshotBinding((LinearLayout) rootView, bgImageView, imageView, newsSource, newsTitle, qrCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
