/*
 * Gives typed access to a card list item. bind checks six required children under a CardView root
 * and builds the binding from them. The constructor also looks up two optional views on the root
 * itself. Because those two lookups live in the constructor, they run however the binding is
 * created, including direct construction by a caller.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
public final class CardListItemBinding implements ViewBinding {

  /** Looked up by id more_view in the constructor; null when the layout lacks it. */
  public View moreView;

  /** Looked up by id weather_view in the constructor; null when the layout lacks it. */
  public View weatherView;
    @NonNull
    public final CardView cardView;
    
    @NonNull
    public final AppCompatImageView leftIcon;
    
    @NonNull
    public final AppCompatImageView rightIcon;
    
    @NonNull
    public final LinearLayout bodyRow;
    
    @NonNull
    public final TextView titleText;
    
    @NonNull
    public final TextView subtitleText;
    
    @NonNull
    public final LinearLayout footerRow;

    /**
     * rootView.findViewById also matches the root view itself, not only its descendants. This
     * differs from the ViewBindings lookups in bind, which search below the root.
     */
    public CardListItemBinding(@NonNull CardView rootView, @NonNull AppCompatImageView leftIcon,
        @NonNull AppCompatImageView rightIcon, @NonNull LinearLayout bodyRow,
        @NonNull TextView titleText, @NonNull TextView subtitleText,
        @NonNull LinearLayout footerRow) {
        // These two lookups run before the fields below are assigned. They read only rootView, so
        // their place in the sequence does not change any result.
        this.moreView = rootView.findViewById(R.id.more_view);
        this.weatherView = rootView.findViewById(R.id.weather_view);
        this.cardView = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.bodyRow = bodyRow;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerRow = footerRow;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return cardView;
    }


  @NonNull
  public static CardListItemBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    // A failed lookup breaks out with id still set to that view. The exception therefore names the
    // first missing view in the order left_icon, right_icon, body_row, title_text, subtitle_text,
    // footer_row.
    missingId: {
      id = R.id.left_icon;
      AppCompatImageView v_leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (v_leftIcon == null) {
        break missingId;
      }
      id = R.id.right_icon;
      AppCompatImageView v_rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (v_rightIcon == null) {
        break missingId;
      }
      id = R.id.body_row;
      LinearLayout v_bodyRow = ViewBindings.findChildViewById(rootView, id);
      if (v_bodyRow == null) {
        break missingId;
      }
      id = R.id.title_text;
      TextView v_titleText = ViewBindings.findChildViewById(rootView, id);
      if (v_titleText == null) {
        break missingId;
      }
      id = R.id.subtitle_text;
      TextView v_subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (v_subtitleText == null) {
        break missingId;
      }
      id = R.id.footer_row;
      LinearLayout v_footerRow = ViewBindings.findChildViewById(rootView, id);
      if (v_footerRow == null) {
        break missingId;
      }
      // All six children exist at this point. A root that is not a CardView makes the cast throw
      // ClassCastException instead.
      CardListItemBinding result = new CardListItemBinding((CardView) rootView, v_leftIcon, v_rightIcon, v_bodyRow, v_titleText, v_subtitleText, v_footerRow);
      return result;
    }
    // Example: if only footer_row is absent, the five earlier checks pass, and the message carries
    // the full resource name of footer_row.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
