package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.widget.AppCompatImageView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout activity_banned_appeal.
 */
public final class ActivityBannedAppealBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatEditText et;

  @NonNull
  public final AppCompatTextView tvSubmit;

  @NonNull
  public final AppCompatImageView actionClose;

  @NonNull
  public final ConstraintLayout clRootContent;

  public ActivityBannedAppealBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardView,
      @NonNull AppCompatEditText et,
      @NonNull AppCompatTextView tvSubmit,
      @NonNull AppCompatImageView actionClose,
      @NonNull ConstraintLayout clRootContent) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.et = et;
    this.tvSubmit = tvSubmit;
    this.actionClose = actionClose;
    this.clRootContent = clRootContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBannedAppealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_banned_appeal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBannedAppealBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.et;
      AppCompatEditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      AppCompatTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }
      id = R.id.action_close;
      AppCompatImageView actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.cl_root_content;
      ConstraintLayout clRootContent = ViewBindings.findChildViewById(rootView, id);
      if (clRootContent == null) {
        break missingId;
      }

      return new ActivityBannedAppealBinding((LinearLayout) rootView, cardView, et, tvSubmit, actionClose, clRootContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
