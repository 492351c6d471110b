/*
 * Binds a layout holding an avatar image and a name text to typed fields. The root may be any
 * View. bind searches below it for the two required ids and fails with a message naming the first
 * one that is absent.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

public final class AvatarTextBinding implements ViewBinding {

    @NonNull
    public final View rootView;

    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final TextView nameView;

    public AvatarTextBinding(@NonNull View root,
                             @NonNull ShapeableImageView avatarImage,
                             @NonNull TextView nameView) {
        this.rootView = root;
        this.avatarImage = avatarImage;
        this.nameView = nameView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static AvatarTextBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    // Breaking out of this labeled block skips the return and leaves id set to the view that was
    // not found. For example, if avatar_image is present but name_view is not, id ends as
    // R.id.name_view.
    missingId: {
      id = R.id.avatar_image;
      ShapeableImageView v_avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (v_avatarImage == null) {
        break missingId;
      }
      id = R.id.name_view;
      TextView v_nameView = ViewBindings.findChildViewById(rootView, id);
      if (v_nameView == null) {
        break missingId;
      }
      return new AvatarTextBinding(rootView, v_avatarImage, v_nameView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
