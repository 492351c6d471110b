/*
 * Groups a share card under a ConstraintLayout root: a CardView, seven ShareItemToImageView slots,
 * a QR image view and a progress bar. All of them are passed in through the constructor, since no
 * lookup method exists, and getRoot returns the root.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zaldatix.android.brivobex.widget.ShareItemToImageView;

public final class ShareImageBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ShareItemToImageView shareFive;

  @NonNull
  public final ShareItemToImageView shareFour;

  @NonNull
  public final ShareItemToImageView shareOne;

  @NonNull
  public final ShareItemToImageView shareSeven;

  @NonNull
  public final ShareItemToImageView shareSix;

  @NonNull
  public final ShareItemToImageView shareThree;

  @NonNull
  public final ShareItemToImageView shareTwo;

  @NonNull
  public final AppCompatImageView qrImage;

  @NonNull
  public final ProgressBar progress;

  /**
   * The seven share views all have one type and arrive in the order five, four, one, seven, six,
   * three, two, not in numeric order. Callers must follow that order, because a mix-up compiles
   * but fills the wrong fields.
   */
  public ShareImageBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ShareItemToImageView shareFive, @NonNull ShareItemToImageView shareFour,
      @NonNull ShareItemToImageView shareOne, @NonNull ShareItemToImageView shareSeven,
      @NonNull ShareItemToImageView shareSix, @NonNull ShareItemToImageView shareThree,
      @NonNull ShareItemToImageView shareTwo, @NonNull AppCompatImageView qrImage,
      @NonNull ProgressBar progress) {
    this.root = rootView;
    this.cardView = cardView;
    this.shareFive = shareFive;
    this.shareFour = shareFour;
    this.shareOne = shareOne;
    this.shareSeven = shareSeven;
    this.shareSix = shareSix;
    this.shareThree = shareThree;
    this.shareTwo = shareTwo;
    this.qrImage = qrImage;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

}
