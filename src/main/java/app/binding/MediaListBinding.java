package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout media_list.
 */
public final class MediaListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public MediaListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Inflates layout media_list (not attached to a parent). */
  @NonNull
  public static MediaListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    View root = inflater.inflate(com.zaldatix.android.brivobex.R.layout.media_list, null, false);
    return new MediaListBinding((LinearLayout) root,
        (RecyclerView) root.findViewById(com.zaldatix.android.brivobex.R.id.recycler_view));
  }
}
