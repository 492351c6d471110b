package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import c5.a_2;

/**
 * Binding for a title text paired with an icon image in a ConstraintLayout root.
 */
public final class TextIconBinding implements a_2 {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageView iconImage;

  public TextIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull AppCompatImageView iconImage) {
    this.root = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public View b() {
    return root;
  }

}
