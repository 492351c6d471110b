package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import c5.a_2;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds a RelativeLayout holding a MaterialCardView and an image; all three references are fixed
 * at construction.
 */
public final class RelativeCardBinding implements a_2 {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatImageView image;

  public RelativeCardBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.image = image;
  }

  @Override
  @NonNull
  public final View b() {
    return rootView;
  }
}
