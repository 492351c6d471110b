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
 * View binding for layout item_election_candidate_summary.
 */
public final class ElectionCandidateGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView democratList;

  @NonNull
  public final RecyclerView neutralList;

  @NonNull
  public final RecyclerView republicanList;

  public ElectionCandidateGroupBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView democratList,
      @NonNull RecyclerView neutralList,
      @NonNull RecyclerView republicanList) {
    this.rootView = rootView;
    this.democratList = democratList;
    this.neutralList = neutralList;
    this.republicanList = republicanList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElectionCandidateGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_election_candidate_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElectionCandidateGroupBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.democrat_list;
      RecyclerView democratList = ViewBindings.findChildViewById(rootView, id);
      if (democratList == null) {
        break missingId;
      }

      id = R.id.neutral_list;
      RecyclerView neutralList = ViewBindings.findChildViewById(rootView, id);
      if (neutralList == null) {
        break missingId;
      }

      id = R.id.republican_list;
      RecyclerView republicanList = ViewBindings.findChildViewById(rootView, id);
      if (republicanList == null) {
        break missingId;
      }
      return new ElectionCandidateGroupBinding((LinearLayout) rootView, democratList, neutralList, republicanList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
