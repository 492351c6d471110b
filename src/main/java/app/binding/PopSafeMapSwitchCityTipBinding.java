package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout pop_safe_map_switch_city_tip.
 */
public final class PopSafeMapSwitchCityTipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public PopSafeMapSwitchCityTipBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSafeMapSwitchCityTipBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.pop_safe_map_switch_city_tip, null, false);
    return bind(root);
  }

  @NonNull
  public static PopSafeMapSwitchCityTipBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new PopSafeMapSwitchCityTipBinding((LinearLayout) rootView);
  }
}
