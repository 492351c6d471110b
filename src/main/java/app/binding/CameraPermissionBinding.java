package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout camera_permission.
 */
public final class CameraPermissionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView actionClose;

  @NonNull
  public final AppCompatTextView actionOpen;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final AppCompatTextView tvNotificationAllow;

  public CameraPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actionClose,
      @NonNull AppCompatTextView actionOpen,
      @NonNull LottieAnimationView lottie,
      @NonNull AppCompatTextView tvNotificationAllow) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.actionOpen = actionOpen;
    this.lottie = lottie;
    this.tvNotificationAllow = tvNotificationAllow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.camera_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraPermissionBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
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

      id = R.id.tv_notification_allow;
      AppCompatTextView tvNotificationAllow = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationAllow == null) {
        break missingId;
      }
      return new CameraPermissionBinding((ConstraintLayout) rootView, actionClose, actionOpen, lottie, tvNotificationAllow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
