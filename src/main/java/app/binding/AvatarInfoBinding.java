package app.binding;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.zaldatix.android.brivobex.widget.AvatarView;

/**
 * Holds an avatar, its frame icon, an image and name and content texts.
 */
public final class AvatarInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;


  /** Looked up by id avatar_view when the binding is made by bind or inflate; null otherwise. */
  public AvatarView avatarView;

  /** Looked up by id iv_choice when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView ivChoice;

  /** Looked up by id iv_report when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView ivReport;

  /** Looked up by id tv_media_name when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tvMediaName;

  /** Looked up by id tv_post_status when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tvPostStatus;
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
  public LinearLayout getRoot() {
    return rootView;
  }


  @NonNull
  public static AvatarInfoBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.avatar_icon;
      AvatarView v_avatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (v_avatarIcon == null) {
        break missingId;
      }
      id = R.id.frame_icon;
      AppCompatImageView v_frameIcon = ViewBindings.findChildViewById(rootView, id);
      if (v_frameIcon == null) {
        break missingId;
      }
      id = R.id.image;
      ShapeableImageView v_image = ViewBindings.findChildViewById(rootView, id);
      if (v_image == null) {
        break missingId;
      }
      id = R.id.name_text;
      TextView v_nameText = ViewBindings.findChildViewById(rootView, id);
      if (v_nameText == null) {
        break missingId;
      }
      id = R.id.content_text;
      AppCompatTextView v_contentText = ViewBindings.findChildViewById(rootView, id);
      if (v_contentText == null) {
        break missingId;
      }
      AvatarInfoBinding result = new AvatarInfoBinding((LinearLayout) rootView, v_avatarIcon, v_frameIcon, v_image, v_nameText, v_contentText);
      result.avatarView = ViewBindings.findChildViewById(rootView, R.id.avatar_view);
      result.ivChoice = ViewBindings.findChildViewById(rootView, R.id.iv_choice);
      result.ivReport = ViewBindings.findChildViewById(rootView, R.id.iv_report);
      result.tvMediaName = ViewBindings.findChildViewById(rootView, R.id.tv_media_name);
      result.tvPostStatus = ViewBindings.findChildViewById(rootView, R.id.tv_post_status);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
