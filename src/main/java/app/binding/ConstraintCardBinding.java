package app.binding;


import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binds a ConstraintLayout card item; content is a nested binding, so its views are reached
 * through that object rather than by direct fields here.
 */
public final class ConstraintCardBinding implements ViewBinding {

  /** Looked up by id cl_def_img in the constructor; null when the layout lacks it. */
  public ConstraintLayout clDefImg;

  /** The same view as content, under the name its callers use. */
  public NewsHeaderBinding layoutNews;

  /** Looked up by id card in the constructor; null when the layout lacks it. */
  public MaterialCardView card;
  @NonNull
  public final ConstraintLayout rootView;


  /** Looked up by id action_close when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView actionClose;

  /** Looked up by id tv_add when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tvAdd;

  /** Looked up by id tv_more when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tvMore;
  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final NewsHeaderBinding content;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Argument order must match the field order callers rely on; titleText and subtitleText share a
   * type, so swapping them compiles silently.
   */
  public ConstraintCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView image, @NonNull MaterialCardView cardView,
      @NonNull ConstraintLayout contentLayout, @NonNull NewsHeaderBinding content,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
        this.clDefImg = rootView.findViewById(R.id.cl_def_img);
        this.card = rootView.findViewById(R.id.card);
    this.rootView = rootView;
    this.image = image;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.content = content;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.layoutNews = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintCardBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.image;
      ShapeableImageView v_image = ViewBindings.findChildViewById(rootView, id);
      if (v_image == null) {
        break missingId;
      }
      id = R.id.card_view;
      MaterialCardView v_cardView = ViewBindings.findChildViewById(rootView, id);
      if (v_cardView == null) {
        break missingId;
      }
      id = R.id.content_layout;
      ConstraintLayout v_contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (v_contentLayout == null) {
        break missingId;
      }
      id = R.id.content;
      View v_content = ViewBindings.findChildViewById(rootView, id);
      if (v_content == null) {
        break missingId;
      }
      NewsHeaderBinding b_content = NewsHeaderBinding.bind(v_content);
      id = R.id.title_text;
      AppCompatTextView v_titleText = ViewBindings.findChildViewById(rootView, id);
      if (v_titleText == null) {
        break missingId;
      }
      id = R.id.subtitle_text;
      AppCompatTextView v_subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (v_subtitleText == null) {
        break missingId;
      }
      ConstraintCardBinding result = new ConstraintCardBinding((ConstraintLayout) rootView, v_image, v_cardView, v_contentLayout, b_content, v_titleText, v_subtitleText);
      result.actionClose = ViewBindings.findChildViewById(rootView, R.id.action_close);
      result.tvAdd = ViewBindings.findChildViewById(rootView, R.id.tv_add);
      result.tvMore = ViewBindings.findChildViewById(rootView, R.id.tv_more);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
