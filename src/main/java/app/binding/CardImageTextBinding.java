package app.binding;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

/**
 * Keeps a card with two images and two texts; the CardView is the root returned by b().
 */
public final class CardImageTextBinding implements ViewBinding {

    @NonNull
    public final CardView rootView;


  /** Looked up by id adopt when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView adopt;

  /** Looked up by id iv_country when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView ivCountry;

  /** Looked up by id tv_country when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tvCountry;

  /** Looked up by id tv_language when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tvLanguage;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final AppCompatImageView badgeIcon;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatTextView subtitleView;

    /**
     * iconView and badgeIcon share a type, as do titleView and subtitleView, so argument order
     * must match the fields.
     */
    public CardImageTextBinding(@NonNull CardView root,
                                @NonNull AppCompatImageView iconView,
                                @NonNull AppCompatImageView badgeIcon,
                                @NonNull AppCompatTextView titleView,
                                @NonNull AppCompatTextView subtitleView) {
        this.rootView = root;
        this.iconView = iconView;
        this.badgeIcon = badgeIcon;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

  @NonNull
  public static CardImageTextBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.icon_view;
      AppCompatImageView v_iconView = ViewBindings.findChildViewById(rootView, id);
      if (v_iconView == null) {
        break missingId;
      }
      id = R.id.badge_icon;
      AppCompatImageView v_badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (v_badgeIcon == null) {
        break missingId;
      }
      id = R.id.title_view;
      AppCompatTextView v_titleView = ViewBindings.findChildViewById(rootView, id);
      if (v_titleView == null) {
        break missingId;
      }
      id = R.id.subtitle_view;
      AppCompatTextView v_subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (v_subtitleView == null) {
        break missingId;
      }
      CardImageTextBinding result = new CardImageTextBinding((CardView) rootView, v_iconView, v_badgeIcon, v_titleView, v_subtitleView);
      result.adopt = ViewBindings.findChildViewById(rootView, R.id.adopt);
      result.ivCountry = ViewBindings.findChildViewById(rootView, R.id.iv_country);
      result.tvCountry = ViewBindings.findChildViewById(rootView, R.id.tv_country);
      result.tvLanguage = ViewBindings.findChildViewById(rootView, R.id.tv_language);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
