/*
 * Binds the info_card layout, a LinearLayout root holding a card with an icon, an arrow and an
 * info block of three texts. inflate creates the tree with no parent and hands it to bind. bind
 * checks seven child views in a fixed order and builds the binding only when all are present. No
 * attaching overload exists, so callers that need the card in a container add getRoot themselves.
 */
package app.binding;


import android.view.LayoutInflater;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
public final class InfoCardBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final AppCompatImageView arrowIcon;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView valueText;

    public InfoCardBinding(@NonNull LinearLayout rootLayout, @NonNull CardView cardView,
                           @NonNull AppCompatImageView iconView, @NonNull AppCompatImageView arrowIcon,
                           @NonNull LinearLayout infoLayout, @NonNull AppCompatTextView titleText,
                           @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView valueText) {
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.iconView = iconView;
        this.arrowIcon = arrowIcon;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

  @NonNull
  public static InfoCardBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    // The lookup order card_view, icon_view, arrow_icon, info_layout, title_text, subtitle_text,
    // value_text decides which id the exception names. If both arrow_icon and value_text are
    // missing, only arrow_icon is reported, because the block ends at the first null.
    missingId: {
      id = R.id.card_view;
      CardView v_cardView = ViewBindings.findChildViewById(rootView, id);
      if (v_cardView == null) {
        break missingId;
      }
      id = R.id.icon_view;
      AppCompatImageView v_iconView = ViewBindings.findChildViewById(rootView, id);
      if (v_iconView == null) {
        break missingId;
      }
      id = R.id.arrow_icon;
      AppCompatImageView v_arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (v_arrowIcon == null) {
        break missingId;
      }
      id = R.id.info_layout;
      LinearLayout v_infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (v_infoLayout == null) {
        break missingId;
      }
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
      id = R.id.value_text;
      AppCompatTextView v_valueText = ViewBindings.findChildViewById(rootView, id);
      if (v_valueText == null) {
        break missingId;
      }
      // The cast throws ClassCastException when the top view is not a LinearLayout.
      InfoCardBinding result = new InfoCardBinding((LinearLayout) rootView, v_cardView, v_iconView, v_arrowIcon, v_infoLayout, v_titleText, v_subtitleText, v_valueText);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static InfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no LayoutParams from the root's layout_ attributes.
    // When a caller later adds the root without params, it gets the container's defaults.
    return bind(inflater.inflate(R.layout.info_card, null, false));
  }
}
