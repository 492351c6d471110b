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
import com.airbnb.lottie.LottieAnimationView;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout item_listen_news_detail.
 */
public final class ItemListenNewsDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivNewsPhoto;

  @NonNull
  public final LottieAnimationView playingLottie;

  @NonNull
  public final AppCompatTextView tvNum;

  @NonNull
  public final View background;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final LinearLayout llContent;

  public ItemListenNewsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivNewsPhoto,
      @NonNull LottieAnimationView playingLottie,
      @NonNull AppCompatTextView tvNum,
      @NonNull View background,
      @NonNull AppCompatTextView tvTitle,
      @NonNull LinearLayout llContent) {
    this.rootView = rootView;
    this.ivNewsPhoto = ivNewsPhoto;
    this.playingLottie = playingLottie;
    this.tvNum = tvNum;
    this.background = background;
    this.tvTitle = tvTitle;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListenNewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_listen_news_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListenNewsDetailBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.iv_news_photo;
      AppCompatImageView ivNewsPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsPhoto == null) {
        break missingId;
      }

      id = R.id.playing_lottie;
      LottieAnimationView playingLottie = ViewBindings.findChildViewById(rootView, id);
      if (playingLottie == null) {
        break missingId;
      }

      id = R.id.tv_num;
      AppCompatTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      return new ItemListenNewsDetailBinding((LinearLayout) rootView, ivNewsPhoto, playingLottie, tvNum, background, tvTitle, llContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
