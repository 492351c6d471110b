/*
 * Keeps final references to the views under a ConstraintLayout root: name, time, content, count
 * and tag texts, an AvatarView, a CardView and a divider View. Each view is passed to the
 * constructor and stored unchanged, and getRoot returns the constraint root, which is the view to
 * attach or display.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.zaldatix.android.brivobex.widget.AvatarView;

public final class AvatarCommentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView tagText;

  public AvatarCommentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameText,
      @NonNull CardView card, @NonNull TextView timeText, @NonNull TextView contentText,
      @NonNull AvatarView avatar, @NonNull TextView countText, @NonNull View divider,
      @NonNull AppCompatTextView tagText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.card = card;
    this.timeText = timeText;
    this.contentText = contentText;
    this.avatar = avatar;
    this.countText = countText;
    this.divider = divider;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
