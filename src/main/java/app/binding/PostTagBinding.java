/*
 * Binds the item_post_tag layout, whose LinearLayout root holds a card, a close icon and two tag
 * texts. The two-argument inflate looks up card_view, iv_close, tv_tag and tv_tag_tip in that
 * order and throws a NullPointerException naming the first one missing; it then fills three
 * optional fields that stay null when absent. Several fields alias each other: cardView and card,
 * ivClose and closeIcon, and container with the root. The three-argument inflate delegates to it
 * and then optionally attaches.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import com.zaldatix.android.brivobex.R;

public final class PostTagBinding implements ViewBinding {

  /** Looked up by id tv_tag in the constructor; null when the layout lacks it. */
  public AppCompatTextView tvTag;
  @NonNull
  public final LinearLayout rootView;


  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView ivClose;

  /** Looked up by id tag_container when the binding is made by bind or inflate; null otherwise. */
  public LinearLayout tagContainer;

  /** Looked up by id tv_tag_name when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tvTagName;

  /** Looked up by id tv_tag_prefix when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tvTagPrefix;
  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView tagText;

  @NonNull
  public final AppCompatTextView tagTipText;

  public PostTagBinding(@NonNull LinearLayout rootView, @NonNull CardView card,
      @NonNull AppCompatImageView closeIcon, @NonNull LinearLayout container,
      @NonNull AppCompatTextView tagText, @NonNull AppCompatTextView tagTipText) {
        // findViewById also checks the root itself, so tvTag is found from the root or any
        // descendant, and stays null if none carries tv_tag.
        this.tvTag = rootView.findViewById(R.id.tv_tag);
    this.rootView = rootView;
    this.card = card;
    this.closeIcon = closeIcon;
    this.container = container;
    this.tagText = tagText;
    this.tagTipText = tagTipText;
      // cardView and ivClose are set to the same objects as card and closeIcon, so either name
      // reaches the same view.
      this.cardView = card;
    this.ivClose = closeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_post_tag, parent, false);
    int id;
    missingId: {
      id = R.id.card_view;
      CardView card = ViewBindings.findChildViewById(root, R.id.card_view);
      if (card == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(root, R.id.iv_close);
      if (closeIcon == null) {
        break missingId;
      }

      // container is the root cast to LinearLayout, so container and rootView are one object; no
      // id lookup backs it, and the cast throws ClassCastException for any other root type.
      LinearLayout container = (LinearLayout) root;

      // tv_tag is required here and stored as tagText; the constructor looks it up again into
      // tvTag, so both normally refer to the same view.
      id = R.id.tv_tag;
      AppCompatTextView tagText = ViewBindings.findChildViewById(root, R.id.tv_tag);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.tv_tag_tip;
      AppCompatTextView tagTipText = ViewBindings.findChildViewById(root, R.id.tv_tag_tip);
      if (tagTipText == null) {
        break missingId;
      }

      { PostTagBinding result = new PostTagBinding((LinearLayout) root, card, closeIcon, container, tagText,
          tagTipText); result.tagContainer = ViewBindings.findChildViewById(root, R.id.tag_container); result.tvTagName = ViewBindings.findChildViewById(root, R.id.tv_tag_name); result.tvTagPrefix = ViewBindings.findChildViewById(root, R.id.tv_tag_prefix); return result; }
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }


  @NonNull
  public static PostTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Delegates to the two-argument inflate, which never attaches, so addView runs at most once;
    // parent must be non-null when attachToParent is true.
    PostTagBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
