package app.binding;


import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Media card whose root is a ConstraintLayout that contains cardView, unlike CardItemBinding2,
 * where the card itself is the root.
 */
public final class MediaCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final ShapeableImageView coverImage;

    @NonNull
    public final AppCompatImageView playIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView sourceText;

    /**
     * Assigns the references directly; each must be a descendant of rootView for updates to show
     * on this card.
     */
  /** Looked up by id tv_desc; null when the layout lacks it. */
  public AppCompatTextView tvDesc;

  /** Looked up by id tv_title; null when the layout lacks it. */
  public AppCompatTextView tvTitle;

  /** Looked up by id iv_emoji; null when the layout lacks it. */
  public AppCompatImageView ivEmoji;

  /** Looked up by id iv_close; null when the layout lacks it. */
  public AppCompatImageView ivClose;

  /** Looked up by id card; null when the layout lacks it. */
  public CardView card;

    public MediaCardBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardView,
            @NonNull ShapeableImageView coverImage, @NonNull AppCompatImageView playIcon,
            @NonNull TextView titleText, @NonNull TextView sourceText) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.coverImage = coverImage;
        this.playIcon = playIcon;
        this.titleText = titleText;
        this.sourceText = sourceText;
    this.tvDesc = ViewBindings.findChildViewById(rootView, R.id.tv_desc);
    this.tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
    this.ivEmoji = ViewBindings.findChildViewById(rootView, R.id.iv_emoji);
    this.ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
    this.card = ViewBindings.findChildViewById(rootView, R.id.card);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

  @NonNull
  public static MediaCardBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.card_view;
      MaterialCardView v_cardView = ViewBindings.findChildViewById(rootView, id);
      if (v_cardView == null) {
        break missingId;
      }
      id = R.id.cover_image;
      ShapeableImageView v_coverImage = ViewBindings.findChildViewById(rootView, id);
      if (v_coverImage == null) {
        break missingId;
      }
      id = R.id.play_icon;
      AppCompatImageView v_playIcon = ViewBindings.findChildViewById(rootView, id);
      if (v_playIcon == null) {
        break missingId;
      }
      id = R.id.title_text;
      TextView v_titleText = ViewBindings.findChildViewById(rootView, id);
      if (v_titleText == null) {
        break missingId;
      }
      id = R.id.source_text;
      TextView v_sourceText = ViewBindings.findChildViewById(rootView, id);
      if (v_sourceText == null) {
        break missingId;
      }
      MediaCardBinding result = new MediaCardBinding((ConstraintLayout) rootView, v_cardView, v_coverImage, v_playIcon, v_titleText, v_sourceText);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
