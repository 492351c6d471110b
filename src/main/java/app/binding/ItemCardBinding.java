/*
 * Binds a list item whose root is a LinearLayout. bind looks up five required children by id and
 * fails on the first one absent, builds the binding from them, then fills three optional fields
 * that may stay null. getRoot returns the LinearLayout for use as the item view.
 */
package app.binding;


import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;


  /** Looked up by id btn_top_show when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView btnTopShow;

  /** Looked up by id iv_player when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView ivPlayer;

  /** Looked up by id root_linear when the binding is made by bind or inflate; null otherwise. */
  public View rootLinear;
  @NonNull
  public final LinearLayoutCompat actionsLinear;

  @NonNull
  public final ShapeableImageView imageOne;

  @NonNull
  public final ShapeableImageView imageTwo;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final TextView labelText;

  /**
   * Only the required views are constructor arguments; the optional fields are public and
   * non-final so bind can set them after construction.
   */
  public ItemCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat actionsLinear, @NonNull ShapeableImageView imageOne,
      @NonNull ShapeableImageView imageTwo, @NonNull AppCompatImageView iconImage,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.actionsLinear = actionsLinear;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayout, or the cast during construction throws ClassCastException
   * after all the lookups have succeeded.
   */
  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    // Each failed lookup leaves id holding the missing view's id and jumps past the return to the
    // throw. Reaching the end of the block means every required view was found.
    missingId: {
      id = R.id.actions_linear;
      LinearLayoutCompat v_actionsLinear = ViewBindings.findChildViewById(rootView, id);
      if (v_actionsLinear == null) {
        break missingId;
      }
      id = R.id.image_one;
      ShapeableImageView v_imageOne = ViewBindings.findChildViewById(rootView, id);
      if (v_imageOne == null) {
        break missingId;
      }
      id = R.id.image_two;
      ShapeableImageView v_imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (v_imageTwo == null) {
        break missingId;
      }
      id = R.id.icon_image;
      AppCompatImageView v_iconImage = ViewBindings.findChildViewById(rootView, id);
      if (v_iconImage == null) {
        break missingId;
      }
      id = R.id.label_text;
      TextView v_labelText = ViewBindings.findChildViewById(rootView, id);
      if (v_labelText == null) {
        break missingId;
      }
      ItemCardBinding result = new ItemCardBinding((LinearLayout) rootView, v_actionsLinear, v_imageOne, v_imageTwo, v_iconImage, v_labelText);
      // Optional views are looked up only after the required ones pass. findChildViewById returns
      // null for an absent id, so these fields can be null and no exception is thrown for them.
      result.btnTopShow = ViewBindings.findChildViewById(rootView, R.id.btn_top_show);
      result.ivPlayer = ViewBindings.findChildViewById(rootView, R.id.iv_player);
      result.rootLinear = ViewBindings.findChildViewById(rootView, R.id.root_linear);
      return result;
    }
    // getResourceName turns the numeric id into its full resource name in the form
    // package:id/name, so a missing image_two shows as its id name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
