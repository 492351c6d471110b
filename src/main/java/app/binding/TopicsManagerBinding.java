/*
 * Inflates activity_topics_manager and keeps its topics RecyclerView; the desc text view is
 * checked for but not stored. The three-argument inflate calls the two-argument one and then
 * attaches the result if asked.
 */
package app.binding;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatix.android.brivobex.R;

public final class TopicsManagerBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView topicsList;

  public TopicsManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView topicsList) {
    this.root = rootView;
    this.topicsList = topicsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TopicsManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The parent, which may be null, is used only for the root's layout params; the root is not
    // attached at this point.
    View root = inflater.inflate(R.layout.activity_topics_manager, parent, false);
    int id;
    missingId: {
      // required by the layout but not kept as a field
      id = R.id.desc;
      // desc is checked first, so a layout missing both desc and topics_list reports desc. Its
      // reference is dropped once the check passes.
      TextView desc = ViewBindings.findChildViewById(root, R.id.desc);
      if (desc == null) {
        break missingId;
      }

      id = R.id.topics_list;
      RecyclerView topicsList = ViewBindings.findChildViewById(root, R.id.topics_list);
      if (topicsList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new TopicsManagerBinding((ConstraintLayout) root, topicsList);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TopicsManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    TopicsManagerBinding binding = inflate(inflater, parent);
    // A true flag needs a non-null parent; with a null parent, this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
