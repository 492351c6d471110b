package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout item_settings_menu.
 */
public final class ItemSettingsMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView badge;

  @NonNull
  public final AppCompatImageView menuIcon;

  @NonNull
  public final AppCompatTextView menuTitle;

  @NonNull
  public final View right;

  @NonNull
  public final AppCompatTextView rightText;

  @NonNull
  public final SwitchCompat switchCompat;

  @NonNull
  public final View underLine;

  @NonNull
  public final SwitchCompat switchButton;

  public ItemSettingsMenuBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView badge,
      @NonNull AppCompatImageView menuIcon,
      @NonNull AppCompatTextView menuTitle,
      @NonNull View right,
      @NonNull AppCompatTextView rightText,
      @NonNull SwitchCompat switchCompat,
      @NonNull View underLine,
      @NonNull SwitchCompat switchButton) {
    this.rootView = rootView;
    this.badge = badge;
    this.menuIcon = menuIcon;
    this.menuTitle = menuTitle;
    this.right = right;
    this.rightText = rightText;
    this.switchCompat = switchCompat;
    this.underLine = underLine;
    this.switchButton = switchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsMenuBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.badge;
      AppCompatImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.menu_icon;
      AppCompatImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.menu_title;
      AppCompatTextView menuTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      id = R.id.right;
      View right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.right_text;
      AppCompatTextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.switch_compat;
      SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat == null) {
        break missingId;
      }

      id = R.id.under_line;
      View underLine = ViewBindings.findChildViewById(rootView, id);
      if (underLine == null) {
        break missingId;
      }
      id = R.id.switch_button;
      SwitchCompat switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      return new ItemSettingsMenuBinding((LinearLayout) rootView, badge, menuIcon, menuTitle, right, rightText, switchCompat, underLine, switchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
