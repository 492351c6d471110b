/*
 * Holds a LinearLayout root together with a card, a frame and a text view passed to its
 * constructor, keeping all of them as final fields; getRoot returns the linear root rather than
 * the card, so the LinearLayout is the view to attach.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
public final class CardFrameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final AppCompatTextView text;

  public CardFrameBinding(@NonNull LinearLayout rootView, @NonNull CardView card,
      @NonNull FrameLayout frame, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.card = card;
    this.frame = frame;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
