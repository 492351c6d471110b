/*
 * Groups a row's root LinearLayout with its avatar, name and description views. There is no lookup
 * or inflate method, so the caller must find these views and pass them to the constructor.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zaldatix.android.brivobex.widget.AvatarView;

public final class AvatarItemBinding2 implements ViewBinding {

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView descText;

  public AvatarItemBinding2(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatar, @NonNull TextView nameText, @NonNull TextView descText) {
    this.root = rootView;
    this.avatar = avatar;
    this.nameText = nameText;
    this.descText = descText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

}
