package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout activity_election_candidate_more.
 */
public final class ElectionCandidateMoreBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  public ElectionCandidateMoreBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
