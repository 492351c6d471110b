/*
 * Binds the card_text layout: a CardView root holding a shaped photo, a title and a date. inflate
 * builds the layout detached and passes it to bind. bind requires all three children and otherwise
 * names the first missing one in a NullPointerException.
 */
package app.binding;


import android.view.LayoutInflater;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class CardTextBinding implements ViewBinding {
    @NonNull
    public final CardView cardView;
    
    @NonNull
    public final ShapeableImageView photo;
    
    @NonNull
    public final TextView titleText;
    
    @NonNull
    public final TextView dateText;

    /**
     * Only stores references. No lookup or check happens here, so a direct caller must supply
     * views from one tree.
     */
    public CardTextBinding(@NonNull CardView rootView, @NonNull ShapeableImageView photo,
        @NonNull TextView titleText, @NonNull TextView dateText) {
        this.cardView = rootView;
        this.photo = photo;
        this.titleText = titleText;
        this.dateText = dateText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return cardView;
    }


  @NonNull
  public static CardTextBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    // The order photo, title_text, date_text decides which id is reported when several are
    // missing. For example, with both title_text and date_text absent, only title_text is named.
    missingId: {
      id = R.id.photo;
      ShapeableImageView v_photo = ViewBindings.findChildViewById(rootView, id);
      if (v_photo == null) {
        break missingId;
      }
      id = R.id.title_text;
      TextView v_titleText = ViewBindings.findChildViewById(rootView, id);
      if (v_titleText == null) {
        break missingId;
      }
      id = R.id.date_text;
      TextView v_dateText = ViewBindings.findChildViewById(rootView, id);
      if (v_dateText == null) {
        break missingId;
      }
      // A root that is not a CardView fails this cast even when every child was found.
      CardTextBinding result = new CardTextBinding((CardView) rootView, v_photo, v_titleText, v_dateText);
      return result;
    }
    // id still holds the lookup that broke out, and its resource name is appended to the fixed
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CardTextBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach keeps the returned root out of any hierarchy; the caller adds
    // it wherever it is needed.
    return bind(inflater.inflate(R.layout.card_text, null, false));
  }
}
