/*
 * Gathers the views of an edit form: a ConstraintLayout root with an image, title, body and link
 * inputs, and a counter text. The constructor only stores the views it is given, and getRoot
 * returns the root.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;

public final class EditFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText bodyInput;

  @NonNull
  public final AppCompatTextView counterText;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final AppCompatEditText linkInput;

  @NonNull
  public final AppCompatEditText titleInput;

  /**
   * The argument order is image, body, title, link, counter, not the field order. The three inputs
   * share a type, so a swap compiles and binds the wrong field.
   */
  public EditFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView image, @NonNull AppCompatEditText bodyInput,
      @NonNull AppCompatEditText titleInput, @NonNull AppCompatEditText linkInput,
      @NonNull AppCompatTextView counterText) {
    this.rootView = rootView;
    this.bodyInput = bodyInput;
    this.counterText = counterText;
    this.image = image;
    this.linkInput = linkInput;
    this.titleInput = titleInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
