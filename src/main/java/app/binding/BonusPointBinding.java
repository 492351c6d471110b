package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout item_bonus_point.
 */
public final class BonusPointBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public BonusPointBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BonusPointBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new BonusPointBinding((LinearLayout) rootView);
  }
}
