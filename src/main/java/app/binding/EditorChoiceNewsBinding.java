package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout item_feed_editor_choice.
 */
public final class EditorChoiceNewsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bigNewsView;

  @NonNull
  public final View firstSmallNewsView;

  @NonNull
  public final View imageA;

  @NonNull
  public final View imageB;

  @NonNull
  public final View imageC;

  @NonNull
  public final View imageD;

  @NonNull
  public final View imageE;

  @NonNull
  public final View item1;

  @NonNull
  public final AppCompatImageView ivIcon1;

  @NonNull
  public final AppCompatImageView newsImage;

  @NonNull
  public final LinearLayout newsImageTop;

  @NonNull
  public final View secondSmallNewsView;

  @NonNull
  public final AppCompatTextView titleA;

  @NonNull
  public final AppCompatTextView titleB;

  @NonNull
  public final AppCompatTextView titleC;

  @NonNull
  public final AppCompatTextView titleD;

  @NonNull
  public final AppCompatTextView titleE;

  @NonNull
  public final AppCompatTextView tvMediaName1;

  @NonNull
  public final AppCompatTextView tvTitle1;

  public EditorChoiceNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bigNewsView,
      @NonNull View firstSmallNewsView,
      @NonNull View imageA,
      @NonNull View imageB,
      @NonNull View imageC,
      @NonNull View imageD,
      @NonNull View imageE,
      @NonNull View item1,
      @NonNull AppCompatImageView ivIcon1,
      @NonNull AppCompatImageView newsImage,
      @NonNull LinearLayout newsImageTop,
      @NonNull View secondSmallNewsView,
      @NonNull AppCompatTextView titleA,
      @NonNull AppCompatTextView titleB,
      @NonNull AppCompatTextView titleC,
      @NonNull AppCompatTextView titleD,
      @NonNull AppCompatTextView titleE,
      @NonNull AppCompatTextView tvMediaName1,
      @NonNull AppCompatTextView tvTitle1) {
    this.rootView = rootView;
    this.bigNewsView = bigNewsView;
    this.firstSmallNewsView = firstSmallNewsView;
    this.imageA = imageA;
    this.imageB = imageB;
    this.imageC = imageC;
    this.imageD = imageD;
    this.imageE = imageE;
    this.item1 = item1;
    this.ivIcon1 = ivIcon1;
    this.newsImage = newsImage;
    this.newsImageTop = newsImageTop;
    this.secondSmallNewsView = secondSmallNewsView;
    this.titleA = titleA;
    this.titleB = titleB;
    this.titleC = titleC;
    this.titleD = titleD;
    this.titleE = titleE;
    this.tvMediaName1 = tvMediaName1;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorChoiceNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feed_editor_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditorChoiceNewsBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.big_news_view;
      View bigNewsView = ViewBindings.findChildViewById(rootView, id);
      if (bigNewsView == null) {
        break missingId;
      }

      id = R.id.first_small_news_view;
      View firstSmallNewsView = ViewBindings.findChildViewById(rootView, id);
      if (firstSmallNewsView == null) {
        break missingId;
      }

      id = R.id.image_a;
      View imageA = ViewBindings.findChildViewById(rootView, id);
      if (imageA == null) {
        break missingId;
      }

      id = R.id.image_b;
      View imageB = ViewBindings.findChildViewById(rootView, id);
      if (imageB == null) {
        break missingId;
      }

      id = R.id.image_c;
      View imageC = ViewBindings.findChildViewById(rootView, id);
      if (imageC == null) {
        break missingId;
      }

      id = R.id.image_d;
      View imageD = ViewBindings.findChildViewById(rootView, id);
      if (imageD == null) {
        break missingId;
      }

      id = R.id.image_e;
      View imageE = ViewBindings.findChildViewById(rootView, id);
      if (imageE == null) {
        break missingId;
      }

      id = R.id.item_1;
      View item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.iv_icon_1;
      AppCompatImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.news_image;
      AppCompatImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.news_image_top;
      LinearLayout newsImageTop = ViewBindings.findChildViewById(rootView, id);
      if (newsImageTop == null) {
        break missingId;
      }

      id = R.id.second_small_news_view;
      View secondSmallNewsView = ViewBindings.findChildViewById(rootView, id);
      if (secondSmallNewsView == null) {
        break missingId;
      }

      id = R.id.title_a;
      AppCompatTextView titleA = ViewBindings.findChildViewById(rootView, id);
      if (titleA == null) {
        break missingId;
      }

      id = R.id.title_b;
      AppCompatTextView titleB = ViewBindings.findChildViewById(rootView, id);
      if (titleB == null) {
        break missingId;
      }

      id = R.id.title_c;
      AppCompatTextView titleC = ViewBindings.findChildViewById(rootView, id);
      if (titleC == null) {
        break missingId;
      }

      id = R.id.title_d;
      AppCompatTextView titleD = ViewBindings.findChildViewById(rootView, id);
      if (titleD == null) {
        break missingId;
      }

      id = R.id.title_e;
      AppCompatTextView titleE = ViewBindings.findChildViewById(rootView, id);
      if (titleE == null) {
        break missingId;
      }

      id = R.id.tv_media_name1;
      AppCompatTextView tvMediaName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaName1 == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      AppCompatTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }
      return new EditorChoiceNewsBinding((ConstraintLayout) rootView, bigNewsView, firstSmallNewsView, imageA, imageB, imageC, imageD, imageE, item1, ivIcon1, newsImage, newsImageTop, secondSmallNewsView, titleA, titleB, titleC, titleD, titleE, tvMediaName1, tvTitle1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
