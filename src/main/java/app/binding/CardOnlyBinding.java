package app.binding;


import android.view.LayoutInflater;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
/**
 * Exposes only the root card, so callers cannot reach the text views through this binding.
 */
public final class CardOnlyBinding implements ViewBinding {
    @NonNull
    public final CardView cardView;


  /** Looked up by id tv_type30_day when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tvType30Day;

  /** Looked up by id tv_type7_day when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tvType7Day;

  /** Looked up by id tv_type_ytd when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tvTypeYtd;
    public CardOnlyBinding(@NonNull CardView rootView, @NonNull TextView first,
        @NonNull TextView second, @NonNull TextView third) {
        // Only the root card is kept; the text views are not stored.
        this.cardView = rootView;
    }

    /**
     * Returns the CardView root.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return cardView;
    }


  @NonNull
  public static CardOnlyBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.first;
      TextView v_first = ViewBindings.findChildViewById(rootView, id);
      if (v_first == null) {
        break missingId;
      }
      id = R.id.second;
      TextView v_second = ViewBindings.findChildViewById(rootView, id);
      if (v_second == null) {
        break missingId;
      }
      id = R.id.third;
      TextView v_third = ViewBindings.findChildViewById(rootView, id);
      if (v_third == null) {
        break missingId;
      }
      CardOnlyBinding result = new CardOnlyBinding((CardView) rootView, v_first, v_second, v_third);
      result.tvType30Day = ViewBindings.findChildViewById(rootView, R.id.tv_type30_day);
      result.tvType7Day = ViewBindings.findChildViewById(rootView, R.id.tv_type7_day);
      result.tvTypeYtd = ViewBindings.findChildViewById(rootView, R.id.tv_type_ytd);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CardOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.card_only, null, false));
  }
}
