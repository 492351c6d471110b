package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout dialog_location_permission.
 */
public final class DialogLocationPermissionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvCityName;

  @NonNull
  public final AppCompatImageView actionClose;

  @NonNull
  public final AppCompatTextView actionOpen;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final LottieAnimationView lottieLocation;

  @NonNull
  public final LottieAnimationView lottieRipple;

  @NonNull
  public final AppCompatTextView tvNotificationAllow;

  @NonNull
  public final LinearLayout llLocation;

  public DialogLocationPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvCityName,
      @NonNull AppCompatImageView actionClose,
      @NonNull AppCompatTextView actionOpen,
      @NonNull LottieAnimationView lottie,
      @NonNull LottieAnimationView lottieLocation,
      @NonNull LottieAnimationView lottieRipple,
      @NonNull AppCompatTextView tvNotificationAllow,
      @NonNull LinearLayout llLocation) {
    this.rootView = rootView;
    this.tvCityName = tvCityName;
    this.actionClose = actionClose;
    this.actionOpen = actionOpen;
    this.lottie = lottie;
    this.lottieLocation = lottieLocation;
    this.lottieRipple = lottieRipple;
    this.tvNotificationAllow = tvNotificationAllow;
    this.llLocation = llLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationPermissionBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.tv_city_name;
      AppCompatTextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.action_close;
      AppCompatImageView actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.action_open;
      AppCompatTextView actionOpen = ViewBindings.findChildViewById(rootView, id);
      if (actionOpen == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.lottie_location;
      LottieAnimationView lottieLocation = ViewBindings.findChildViewById(rootView, id);
      if (lottieLocation == null) {
        break missingId;
      }

      id = R.id.lottie_ripple;
      LottieAnimationView lottieRipple = ViewBindings.findChildViewById(rootView, id);
      if (lottieRipple == null) {
        break missingId;
      }

      id = R.id.tv_notification_allow;
      AppCompatTextView tvNotificationAllow = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationAllow == null) {
        break missingId;
      }
      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      return new DialogLocationPermissionBinding((LinearLayout) rootView, tvCityName, actionClose, actionOpen, lottie, lottieLocation, lottieRipple, tvNotificationAllow, llLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
