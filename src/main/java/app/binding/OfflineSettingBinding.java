package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout offline_setting.
 */
public final class OfflineSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnDownload;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final SwitchCompat swRead;

  @NonNull
  public final SwitchCompat swWifi;

  @NonNull
  public final LinearLayout viewBottom;

  public OfflineSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnDownload,
      @NonNull RadioGroup radioGroup,
      @NonNull SwitchCompat swRead,
      @NonNull SwitchCompat swWifi,
      @NonNull LinearLayout viewBottom) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.radioGroup = radioGroup;
    this.swRead = swRead;
    this.swWifi = swWifi;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.offline_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineSettingBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.btn_download;
      AppCompatTextView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.sw_read;
      SwitchCompat swRead = ViewBindings.findChildViewById(rootView, id);
      if (swRead == null) {
        break missingId;
      }

      id = R.id.sw_wifi;
      SwitchCompat swWifi = ViewBindings.findChildViewById(rootView, id);
      if (swWifi == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      LinearLayout viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }
      return new OfflineSettingBinding((LinearLayout) rootView, btnDownload, radioGroup, swRead, swWifi, viewBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
