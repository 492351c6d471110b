package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zaldatix.android.brivobex.widget.HRecyclerView;

/**
 * Holds a row containing one horizontal list view.
 */
public final class HorizontalListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HRecyclerView horizontalList;

  public HorizontalListBinding(@NonNull LinearLayout rootView,
      @NonNull HRecyclerView horizontalList) {
    this.rootView = rootView;
    this.horizontalList = horizontalList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
