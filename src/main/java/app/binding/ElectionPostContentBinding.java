package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;

/** The content block of an election post (item_election_post_content). */
public final class ElectionPostContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ElectionPostBackgroundBinding itemLayout;

  private ElectionPostContentBinding(@NonNull View rootView,
      @NonNull ElectionPostBackgroundBinding itemLayout) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ElectionPostContentBinding bind(@NonNull View rootView) {
    int id = R.id.item_layout;
    View itemLayout = ViewBindings.findChildViewById(rootView, id);
    if (itemLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ElectionPostContentBinding(rootView, ElectionPostBackgroundBinding.bind(itemLayout));
  }
}
