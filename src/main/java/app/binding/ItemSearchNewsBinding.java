package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout item_top_news_for_search.
 */
public final class ItemSearchNewsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView newsTitle;

  @NonNull
  public final AppCompatTextView tvNumber;

  /** Looked up by id news_image; null when the layout lacks it. */
  public AppCompatImageView newsImage;

  /** Looked up by id img_type; null when the layout lacks it. */
  public AppCompatImageView imgType;

  /** Looked up by id tv_title; null when the layout lacks it. */
  public AppCompatTextView tvTitle;

  /** Looked up by id line; null when the layout lacks it. */
  public View line;

  public ItemSearchNewsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView newsTitle,
      @NonNull AppCompatTextView tvNumber) {
    this.rootView = rootView;
    this.newsTitle = newsTitle;
    this.tvNumber = tvNumber;
    this.newsImage = ViewBindings.findChildViewById(rootView, R.id.news_image);
    this.imgType = ViewBindings.findChildViewById(rootView, R.id.img_type);
    this.tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
    this.line = ViewBindings.findChildViewById(rootView, R.id.line);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchNewsBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.news_title;
      AppCompatTextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.tv_number;
      AppCompatTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }
      return new ItemSearchNewsBinding((LinearLayout) rootView, newsTitle, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
