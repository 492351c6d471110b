package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout activity_select_interests.
 */
public final class ActivitySelectInterestsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView actionClose;

  @NonNull
  public final LinearLayout llConfirm;

  @NonNull
  public final AppCompatTextView privacyService;

  @NonNull
  public final RecyclerView rvList;

  public ActivitySelectInterestsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView actionClose,
      @NonNull LinearLayout llConfirm,
      @NonNull AppCompatTextView privacyService,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.llConfirm = llConfirm;
    this.privacyService = privacyService;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectInterestsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_interests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectInterestsBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.action_close;
      AppCompatImageView actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.ll_confirm;
      LinearLayout llConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llConfirm == null) {
        break missingId;
      }

      id = R.id.privacy_service;
      AppCompatTextView privacyService = ViewBindings.findChildViewById(rootView, id);
      if (privacyService == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }
      return new ActivitySelectInterestsBinding((LinearLayout) rootView, actionClose, llConfirm, privacyService, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
