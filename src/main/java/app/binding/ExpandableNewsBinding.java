/*
 * Binds a news row whose body text can expand. bind resolves eight required children in a fixed
 * order and throws, naming the first that is missing; it then fills five optional fields that stay
 * null when the layout lacks them. inflate builds the row from item_history_news and hands it to
 * bind. It attaches the row only after bind succeeds, so a failed bind leaves nothing added to the
 * parent.
 */
package app.binding;


import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.zaldatix.android.brivobex.widget.ExpandableTextView;

public final class ExpandableNewsBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;


  /** Looked up by id iv_report when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView ivReport;

  /** Looked up by id iv_type when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView ivType;

  /** Looked up by id news_image when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView newsImage;

  /** Looked up by id news_title when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView newsTitle;

  /** Looked up by id top_line when the binding is made by bind or inflate; null otherwise. */
  public View topLine;
  @NonNull
  public final TextView nameText;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final AppCompatImageView playIcon;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ExpandableTextView contentText;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  /**
   * Stores the eight required views without checking them. When the constructor is called
   * directly, the five optional fields stay null, because only bind assigns them.
   */
  public ExpandableNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nameText, @NonNull ShapeableImageView avatar,
      @NonNull AppCompatImageView playIcon, @NonNull View bottomDivider,
      @NonNull ExpandableTextView contentText, @NonNull ShapeableImageView coverImage,
      @NonNull TextView titleText, @NonNull View divider) {
    this.root = rootView;
    this.nameText = nameText;
    this.avatar = avatar;
    this.playIcon = playIcon;
    this.bottomDivider = bottomDivider;
    this.contentText = contentText;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }


  @NonNull
  public static ExpandableNewsBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    // Labeled block: every failed lookup breaks out to the throw after it. id keeps the value set
    // just before that lookup, so the message names the right view.
    missingId: {
      // The order of these checks decides which id the exception names. For example, with both
      // name_text and divider absent, only name_text is reported, because the first break ends the
      // search.
      id = R.id.name_text;
      TextView v_nameText = ViewBindings.findChildViewById(rootView, id);
      if (v_nameText == null) {
        break missingId;
      }
      id = R.id.avatar;
      ShapeableImageView v_avatar = ViewBindings.findChildViewById(rootView, id);
      if (v_avatar == null) {
        break missingId;
      }
      id = R.id.play_icon;
      AppCompatImageView v_playIcon = ViewBindings.findChildViewById(rootView, id);
      if (v_playIcon == null) {
        break missingId;
      }
      id = R.id.bottom_divider;
      View v_bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (v_bottomDivider == null) {
        break missingId;
      }
      id = R.id.content_text;
      ExpandableTextView v_contentText = ViewBindings.findChildViewById(rootView, id);
      if (v_contentText == null) {
        break missingId;
      }
      id = R.id.cover_image;
      ShapeableImageView v_coverImage = ViewBindings.findChildViewById(rootView, id);
      if (v_coverImage == null) {
        break missingId;
      }
      id = R.id.title_text;
      TextView v_titleText = ViewBindings.findChildViewById(rootView, id);
      if (v_titleText == null) {
        break missingId;
      }
      id = R.id.divider;
      View v_divider = ViewBindings.findChildViewById(rootView, id);
      if (v_divider == null) {
        break missingId;
      }
      // The cast requires the root to be a ConstraintLayout, otherwise it throws
      // ClassCastException. The arguments must follow the constructor's parameter order, because
      // several share the type View or TextView and a swap would still compile.
      ExpandableNewsBinding result = new ExpandableNewsBinding((ConstraintLayout) rootView, v_nameText, v_avatar, v_playIcon, v_bottomDivider, v_contentText, v_coverImage, v_titleText, v_divider);
      // These five lookups do not break out of the block: an absent id stores null here instead of
      // raising the exception, so callers must null-check these fields.
      result.ivReport = ViewBindings.findChildViewById(rootView, R.id.iv_report);
      result.ivType = ViewBindings.findChildViewById(rootView, R.id.iv_type);
      result.newsImage = ViewBindings.findChildViewById(rootView, R.id.news_image);
      result.newsTitle = ViewBindings.findChildViewById(rootView, R.id.news_title);
      result.topLine = ViewBindings.findChildViewById(rootView, R.id.top_line);
      return result;
    }
    // getResourceName turns the failing numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ExpandableNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params for the root.
    // Attaching waits until bind has checked every required view.
    ExpandableNewsBinding binding = bind(inflater.inflate(R.layout.item_history_news, parent, false));
    // A true flag needs a non-null parent; with a null parent, this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
