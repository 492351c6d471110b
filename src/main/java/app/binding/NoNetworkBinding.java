package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout layout_common_no_network.
 */
public final class NoNetworkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnRetry;

  @NonNull
  public final AppCompatImageView ivAddWifi;

  @NonNull
  public final AppCompatTextView tvTip;

  public NoNetworkBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnRetry,
      @NonNull AppCompatImageView ivAddWifi,
      @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.ivAddWifi = ivAddWifi;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoNetworkBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.btn_retry;
      AppCompatTextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.iv_add_wifi;
      AppCompatImageView ivAddWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivAddWifi == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }
      return new NoNetworkBinding((LinearLayout) rootView, btnRetry, ivAddWifi, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
