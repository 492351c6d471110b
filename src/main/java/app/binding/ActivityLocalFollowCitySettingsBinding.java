package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout activity_local_follow_city_settings.
 */
public final class ActivityLocalFollowCitySettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView actionSearch;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView followCity;

  @NonNull
  public final AppCompatTextView followTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView followedHistoryCity;

  @NonNull
  public final View history;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final AppCompatTextView tvCurCityName;

  public ActivityLocalFollowCitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView actionSearch,
      @NonNull androidx.recyclerview.widget.RecyclerView followCity,
      @NonNull AppCompatTextView followTitle,
      @NonNull androidx.recyclerview.widget.RecyclerView followedHistoryCity,
      @NonNull View history,
      @NonNull LinearLayout llLocation,
      @NonNull AppCompatTextView tvCurCityName) {
    this.rootView = rootView;
    this.actionSearch = actionSearch;
    this.followCity = followCity;
    this.followTitle = followTitle;
    this.followedHistoryCity = followedHistoryCity;
    this.history = history;
    this.llLocation = llLocation;
    this.tvCurCityName = tvCurCityName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalFollowCitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_local_follow_city_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalFollowCitySettingsBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.action_search;
      AppCompatTextView actionSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionSearch == null) {
        break missingId;
      }

      id = R.id.follow_city;
      androidx.recyclerview.widget.RecyclerView followCity = ViewBindings.findChildViewById(rootView, id);
      if (followCity == null) {
        break missingId;
      }

      id = R.id.follow_title;
      AppCompatTextView followTitle = ViewBindings.findChildViewById(rootView, id);
      if (followTitle == null) {
        break missingId;
      }

      id = R.id.followed_history_city;
      androidx.recyclerview.widget.RecyclerView followedHistoryCity = ViewBindings.findChildViewById(rootView, id);
      if (followedHistoryCity == null) {
        break missingId;
      }

      id = R.id.history;
      View history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.tv_cur_city_name;
      AppCompatTextView tvCurCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurCityName == null) {
        break missingId;
      }
      return new ActivityLocalFollowCitySettingsBinding((LinearLayout) rootView, actionSearch, followCity, followTitle, followedHistoryCity, history, llLocation, tvCurCityName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
