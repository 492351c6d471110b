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
 * View binding for layout item_settings_permission_menu.
 */
public final class PermissionSettingsMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwitchCompat actionSwitch;

  @NonNull
  public final View checkState;

  @NonNull
  public final AppCompatTextView desc;

  @NonNull
  public final LinearLayout llIcon;

  @NonNull
  public final AppCompatImageView menuIcon;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final SwitchCompat switchCompat;

  public PermissionSettingsMenuBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat actionSwitch,
      @NonNull View checkState,
      @NonNull AppCompatTextView desc,
      @NonNull LinearLayout llIcon,
      @NonNull AppCompatImageView menuIcon,
      @NonNull AppCompatTextView name,
      @NonNull SwitchCompat switchCompat) {
    this.rootView = rootView;
    this.actionSwitch = actionSwitch;
    this.checkState = checkState;
    this.desc = desc;
    this.llIcon = llIcon;
    this.menuIcon = menuIcon;
    this.name = name;
    this.switchCompat = switchCompat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionSettingsMenuBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.action_switch;
      SwitchCompat actionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (actionSwitch == null) {
        break missingId;
      }

      id = R.id.check_state;
      View checkState = ViewBindings.findChildViewById(rootView, id);
      if (checkState == null) {
        break missingId;
      }

      id = R.id.desc;
      AppCompatTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.ll_icon;
      LinearLayout llIcon = ViewBindings.findChildViewById(rootView, id);
      if (llIcon == null) {
        break missingId;
      }

      id = R.id.menu_icon;
      AppCompatImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.switch_compat;
      SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat == null) {
        break missingId;
      }
      return new PermissionSettingsMenuBinding((LinearLayout) rootView, actionSwitch, checkState, desc, llIcon, menuIcon, name, switchCompat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
