/*
 * Binds layout card_item. bind checks seven required child views in a fixed order, builds the
 * binding from them, and then fills three optional views that may stay null. inflate inflates the
 * layout with no parent and hands it to bind, so both paths give the same result or the same
 * exception. The root must be a ConstraintLayout because bind casts it.
 */
package app.binding;


import android.view.LayoutInflater;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

public final class CardItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;


  /** Looked up by id action_close when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView actionClose;

  /** Looked up by id item_city1 when the binding is made by bind or inflate; null otherwise. */
  public View itemCity1;

  /** Looked up by id item_city2 when the binding is made by bind or inflate; null otherwise. */
  public View itemCity2;
    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final ConstraintLayout layoutOne;

    @NonNull
    public final ConstraintLayout layoutTwo;

    @NonNull
    public final ConstraintLayout layoutThree;

    /**
     * The constructor leaves actionClose, itemCity1 and itemCity2 null; bind sets them after
     * construction, so a binding built directly through this constructor has no optional views.
     */
    public CardItemBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardView,
                           @NonNull TextView titleText, @NonNull TextView summaryText,
                           @NonNull TextView tvImageSize,
                           @NonNull ConstraintLayout layoutOne, @NonNull ConstraintLayout layoutTwo,
                           @NonNull ConstraintLayout layoutThree) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.titleText = titleText;
        this.summaryText = summaryText;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

  /**
   * Each required view is searched among rootView's children with ViewBindings.findChildViewById,
   * so the id of rootView itself never matches. The first null lookup breaks out of the labelled
   * block while id still holds that view's id.
   */
  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.card_view;
      MaterialCardView v_cardView = ViewBindings.findChildViewById(rootView, id);
      if (v_cardView == null) {
        break missingId;
      }
      // Example: if card_view is present but title_text is absent, id is R.id.title_text at the
      // break, and the exception names title_text.
      id = R.id.title_text;
      TextView v_titleText = ViewBindings.findChildViewById(rootView, id);
      if (v_titleText == null) {
        break missingId;
      }
      id = R.id.summary_text;
      TextView v_summaryText = ViewBindings.findChildViewById(rootView, id);
      if (v_summaryText == null) {
        break missingId;
      }
      id = R.id.tv_image_size;
      TextView v_tvImageSize = ViewBindings.findChildViewById(rootView, id);
      if (v_tvImageSize == null) {
        break missingId;
      }
      id = R.id.layout_one;
      ConstraintLayout v_layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (v_layoutOne == null) {
        break missingId;
      }
      id = R.id.layout_two;
      ConstraintLayout v_layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (v_layoutTwo == null) {
        break missingId;
      }
      id = R.id.layout_three;
      ConstraintLayout v_layoutThree = ViewBindings.findChildViewById(rootView, id);
      if (v_layoutThree == null) {
        break missingId;
      }
      CardItemBinding result = new CardItemBinding((ConstraintLayout) rootView, v_cardView, v_titleText, v_summaryText, v_tvImageSize, v_layoutOne, v_layoutTwo, v_layoutThree);
      // The optional views are looked up only after every required one succeeds; a missing
      // optional view leaves its field null instead of throwing.
      result.actionClose = ViewBindings.findChildViewById(rootView, R.id.action_close);
      result.itemCity1 = ViewBindings.findChildViewById(rootView, R.id.item_city1);
      result.itemCity2 = ViewBindings.findChildViewById(rootView, R.id.item_city2);
      return result;
    }
    // This point is reached only through a break. getResourceName turns the saved id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no layout params here; the code
    // that later adds the root to a parent supplies them.
    return bind(inflater.inflate(R.layout.card_item, null, false));
  }
}
