/*
 * Binds a constraint-layout event item holding an icon, title, city, date and level text. There is
 * no bind method: the two-argument inflate builds the layout and checks nine ids in turn, throwing
 * with the first missing id's name. The three-argument overload delegates to it and then attaches
 * the root if asked. Four of the checked views must be present but are not kept by the binding.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zaldatix.android.brivobex.R;

public final class SafeEventItemBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;

  @NonNull public final AppCompatImageView iconImage;

  @NonNull public final AppCompatTextView cityView;

  @NonNull public final AppCompatTextView dateView;

  @NonNull public final AppCompatTextView levelView;

  @NonNull public final AppCompatTextView titleView;

  public SafeEventItemBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView cityView,
      @NonNull AppCompatTextView dateView, @NonNull AppCompatTextView levelView,
      @NonNull AppCompatTextView titleView) {
    this.root = root;
    this.iconImage = iconImage;
    this.cityView = cityView;
    this.dateView = dateView;
    this.levelView = levelView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SafeEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.pop_safe_event_item, parent, false);
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that isn't a ConstraintLayout throws
      // ClassCastException ahead of any missing-view check.
      ConstraintLayout rootView = (ConstraintLayout) root;
      id = R.id.iv_date;
      // ivDate, ivLeve, ivLocation and tvRiskLeve are only tested for null; a layout without any
      // of them fails inflate even though no field refers to them.
      AppCompatImageView ivDate =
          (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.iv_date);
      if (ivDate == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      // The image under iv_icon becomes iconImage, and the text views under tv_city, tv_date,
      // tv_leve and tv_title become cityView, dateView, levelView and titleView.
      AppCompatImageView iconImage =
          (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.iv_icon);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.iv_leve;
      AppCompatImageView ivLeve =
          (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.iv_leve);
      if (ivLeve == null) {
        break missingId;
      }

      id = R.id.iv_location;
      AppCompatImageView ivLocation =
          (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.iv_location);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.tv_city;
      AppCompatTextView cityView =
          (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tv_city);
      if (cityView == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView dateView =
          (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tv_date);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.tv_leve;
      AppCompatTextView levelView =
          (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tv_leve);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.tv_risk_leve;
      AppCompatTextView tvRiskLeve =
          (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tv_risk_leve);
      if (tvRiskLeve == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleView =
          (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tv_title);
      if (titleView == null) {
        break missingId;
      }

      // Only five of the nine looked-up views reach the constructor, in the order icon, city,
      // date, level, title.
      return new SafeEventItemBinding(rootView, iconImage, cityView, dateView,
          levelView, titleView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SafeEventItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The two-argument inflate already inflates with attach false, so parent only supplies layout
    // params there; the attach happens below and needs a non-null parent when the flag is true.
    SafeEventItemBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
