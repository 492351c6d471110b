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
 * View binding for layout item_local_history_follow_city.
 */
public final class HistoryCityItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView actionAdd;

  @NonNull
  public final AppCompatTextView cityName;

  @NonNull
  public final AppCompatImageView iconStart;

  public HistoryCityItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView actionAdd,
      @NonNull AppCompatTextView cityName,
      @NonNull AppCompatImageView iconStart) {
    this.rootView = rootView;
    this.actionAdd = actionAdd;
    this.cityName = cityName;
    this.iconStart = iconStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryCityItemBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.action_add;
      AppCompatTextView actionAdd = ViewBindings.findChildViewById(rootView, id);
      if (actionAdd == null) {
        break missingId;
      }

      id = R.id.city_name;
      AppCompatTextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.icon_start;
      AppCompatImageView iconStart = ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }
      return new HistoryCityItemBinding((LinearLayout) rootView, actionAdd, cityName, iconStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
