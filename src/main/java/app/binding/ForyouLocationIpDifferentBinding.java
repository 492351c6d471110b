package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout item_foryou_location_ip_different.
 */
public final class ForyouLocationIpDifferentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView citys;

  @NonNull
  public final LinearLayout llSearchCity;

  public ForyouLocationIpDifferentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView citys,
      @NonNull LinearLayout llSearchCity) {
    this.rootView = rootView;
    this.citys = citys;
    this.llSearchCity = llSearchCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForyouLocationIpDifferentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_foryou_location_ip_different, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForyouLocationIpDifferentBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.citys;
      RecyclerView citys = ViewBindings.findChildViewById(rootView, id);
      if (citys == null) {
        break missingId;
      }

      id = R.id.ll_search_city;
      LinearLayout llSearchCity = ViewBindings.findChildViewById(rootView, id);
      if (llSearchCity == null) {
        break missingId;
      }
      return new ForyouLocationIpDifferentBinding((LinearLayout) rootView, citys, llSearchCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
