package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout item_bonus_point.
 */
public final class BonusPointBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /** Looked up by id tv_name; null when the layout lacks it. */
  public AppCompatTextView tvName;

  /** Looked up by id tv_time; null when the layout lacks it. */
  public AppCompatTextView tvTime;

  /** Looked up by id tv_coins; null when the layout lacks it. */
  public AppCompatTextView tvCoins;

  public BonusPointBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
    this.tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);
    this.tvCoins = ViewBindings.findChildViewById(rootView, R.id.tv_coins);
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
