/*
 * Wraps a frame layout whose one required child is the cartogram view, reachable under two field
 * names. inflate builds the layout from its resource and hands it to bind, which finds the
 * cartogram or throws an exception naming its id. The caller chooses whether the result is then
 * added to a parent.
 */
package app.binding;


import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.zaldatix.android.brivobex.widget.ElectionCartogramView;

public final class ElectionCartogramBinding implements ViewBinding {
  @NonNull public final FrameLayout root;


  /** The cartogram (cartogram_view) under the name the feed adapter uses. */
  public ElectionCartogramView viewElectionCartogram;
  @NonNull public final ElectionCartogramView cartogramView;

  public ElectionCartogramBinding(@NonNull FrameLayout root,
      @NonNull ElectionCartogramView cartogramView) {
    this.root = root;
    this.cartogramView = cartogramView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ElectionCartogramBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    // Each required lookup sets id first, so a break out of this block leaves id holding the id
    // that failed, which getResourceName turns into the message.
    missingId: {
      id = R.id.cartogram_view;
      ElectionCartogramView v_cartogramView = ViewBindings.findChildViewById(rootView, id);
      if (v_cartogramView == null) {
        break missingId;
      }
      ElectionCartogramBinding result = new ElectionCartogramBinding((FrameLayout) rootView, v_cartogramView);
      // Set only here, so a binding made through the constructor leaves this alias null.
      result.viewElectionCartogram = v_cartogramView;
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ElectionCartogramBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching the root; attaching is done
    // below, so a true flag with a null parent fails at addView.
    ElectionCartogramBinding binding = bind(inflater.inflate(R.layout.layout_election_cartogram, parent, false));
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
