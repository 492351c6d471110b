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
  public final RecyclerView cityList;

  @NonNull
  public final AppCompatEditText searchEdit;

  public CitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView cityList,
      @NonNull AppCompatEditText searchEdit) {
    this.rootView = rootView;
    this.cityList = cityList;
    this.searchEdit = searchEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
