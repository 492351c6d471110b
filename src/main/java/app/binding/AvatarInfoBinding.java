package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zaldatix.android.brivobex.widget.AvatarView;

/**
 * Holds an avatar, its frame icon, an image and name and content texts.
 */
public final class AvatarInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarIcon;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatImageView frameIcon;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView nameText;

  /**
   * Constructor order is avatar, frame, image, name, content, which differs from the field
   * declaration order.
   */
  public AvatarInfoBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatarIcon,
      @NonNull AppCompatImageView frameIcon, @NonNull ShapeableImageView image,
      @NonNull TextView nameText, @NonNull AppCompatTextView contentText) {
    this.rootView = rootView;
    this.avatarIcon = avatarIcon;
    this.frameIcon = frameIcon;
    this.image = image;
    this.nameText = nameText;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
