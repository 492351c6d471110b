/*
 * Binds the constraint_image_text layout to typed fields: an icon, a shaped image, title and
 * subtitle texts and a divider under a ConstraintLayout root. inflate builds the view tree and
 * hands it to bind, which looks up each of the five children by id in a fixed order and either
 * builds the binding or throws naming the first id it could not find. bind can also be called
 * directly on a view inflated elsewhere.
 */
package app.binding;


import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class ConstraintImageTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final View divider;

  public ConstraintImageTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconImage, @NonNull ShapeableImageView image,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.image = image;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintImageTextBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    // The labeled block is left by break on the first null lookup, and id still holds that view's
    // id, which the code after the block turns into a resource name; if icon_image and image are
    // found but title_text is not, the exception names title_text.
    missingId: {
      id = R.id.icon_image;
      AppCompatImageView v_iconImage = ViewBindings.findChildViewById(rootView, id);
      if (v_iconImage == null) {
        break missingId;
      }
      id = R.id.image;
      ShapeableImageView v_image = ViewBindings.findChildViewById(rootView, id);
      if (v_image == null) {
        break missingId;
      }
      id = R.id.title_text;
      AppCompatTextView v_titleText = ViewBindings.findChildViewById(rootView, id);
      if (v_titleText == null) {
        break missingId;
      }
      id = R.id.subtitle_text;
      AppCompatTextView v_subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (v_subtitleText == null) {
        break missingId;
      }
      id = R.id.divider;
      View v_divider = ViewBindings.findChildViewById(rootView, id);
      if (v_divider == null) {
        break missingId;
      }
      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      ConstraintImageTextBinding result = new ConstraintImageTextBinding((ConstraintLayout) rootView, v_iconImage, v_image, v_titleText, v_subtitleText, v_divider);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ConstraintImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the new layout root rather than the
    // parent, which is the view bind needs; attaching is done by hand afterwards.
    ConstraintImageTextBinding binding = bind(inflater.inflate(R.layout.constraint_image_text, parent, false));
    // parent may be null only when attachToParent is false, since otherwise addView is called on
    // it.
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
