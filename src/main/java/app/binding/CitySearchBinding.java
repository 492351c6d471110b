package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout city_search.
 */
public final class CitySearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View adapter;

  @NonNull
  public final RecyclerView cityList;

  @NonNull
  public final AppCompatEditText searchEdit;

  @NonNull
  public final View smoothScrollToPosition;

  public CitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull View adapter,
      @NonNull RecyclerView cityList,
      @NonNull AppCompatEditText searchEdit,
      @NonNull View smoothScrollToPosition) {
    this.rootView = rootView;
    this.adapter = adapter;
    this.cityList = cityList;
    this.searchEdit = searchEdit;
    this.smoothScrollToPosition = smoothScrollToPosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
