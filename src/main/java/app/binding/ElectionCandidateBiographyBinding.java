package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;

/**
 * View binding for layout item_election_candidate_biography.
 */
public final class ElectionCandidateBiographyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView biography;

  public ElectionCandidateBiographyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView biography) {
    this.rootView = rootView;
    this.biography = biography;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElectionCandidateBiographyBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.biography;
      AppCompatTextView biography = ViewBindings.findChildViewById(rootView, id);
      if (biography == null) {
        break missingId;
      }
      return new ElectionCandidateBiographyBinding((LinearLayout) rootView, biography);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
