package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout activity_login.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView actionLoginFacebook;

  @NonNull
  public final AppCompatTextView actionLoginGoogle;

  @NonNull
  public final AppCompatTextView actionLoginGuest;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatTextView loginDescription;

  @NonNull
  public final AppCompatTextView privacyService;

  public ActivityLoginBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView actionLoginFacebook,
      @NonNull AppCompatTextView actionLoginGoogle,
      @NonNull AppCompatTextView actionLoginGuest,
      @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatTextView loginDescription,
      @NonNull AppCompatTextView privacyService) {
    this.rootView = rootView;
    this.actionLoginFacebook = actionLoginFacebook;
    this.actionLoginGoogle = actionLoginGoogle;
    this.actionLoginGuest = actionLoginGuest;
    this.ivBack = ivBack;
    this.loginDescription = loginDescription;
    this.privacyService = privacyService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.action_login_facebook;
      AppCompatTextView actionLoginFacebook = ViewBindings.findChildViewById(rootView, id);
      if (actionLoginFacebook == null) {
        break missingId;
      }

      id = R.id.action_login_google;
      AppCompatTextView actionLoginGoogle = ViewBindings.findChildViewById(rootView, id);
      if (actionLoginGoogle == null) {
        break missingId;
      }

      id = R.id.action_login_guest;
      AppCompatTextView actionLoginGuest = ViewBindings.findChildViewById(rootView, id);
      if (actionLoginGuest == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.login_description;
      AppCompatTextView loginDescription = ViewBindings.findChildViewById(rootView, id);
      if (loginDescription == null) {
        break missingId;
      }

      id = R.id.privacy_service;
      AppCompatTextView privacyService = ViewBindings.findChildViewById(rootView, id);
      if (privacyService == null) {
        break missingId;
      }
      return new ActivityLoginBinding((LinearLayout) rootView, actionLoginFacebook, actionLoginGoogle, actionLoginGuest, ivBack, loginDescription, privacyService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
