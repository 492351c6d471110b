/*
 * Binds the item_election_banner layout, a RelativeLayout root with a required card view and image
 * plus two optional vote views. bind looks up the required pair first and throws naming the first
 * missing one; only once both are found does it build the binding and fill the optional fields,
 * which stay null when their views are absent. inflate builds the tree and passes it to bind.
 */
package app.binding;


import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;

public final class RelativeCardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;


  /** Looked up by id card_vote when the binding is made by bind or inflate; null otherwise. */
  public MaterialCardView cardVote;

  /** Looked up by id iv_vote when the binding is made by bind or inflate; null otherwise. */
  public AppCompatImageView ivVote;
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatImageView image;

  public RelativeCardBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeCardBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.card_view;
      MaterialCardView v_cardView = ViewBindings.findChildViewById(rootView, id);
      if (v_cardView == null) {
        break missingId;
      }
      id = R.id.image;
      AppCompatImageView v_image = ViewBindings.findChildViewById(rootView, id);
      if (v_image == null) {
        break missingId;
      }
      RelativeCardBinding result = new RelativeCardBinding((RelativeLayout) rootView, v_cardView, v_image);
      // A null from these lookups is stored as is rather than reported, so callers must check
      // cardVote and ivVote before use.
      result.cardVote = ViewBindings.findChildViewById(rootView, R.id.card_vote);
      result.ivVote = ViewBindings.findChildViewById(rootView, R.id.iv_vote);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RelativeCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so bind receives the inflated root, not parent; the addView below
    // needs a non-null parent whenever attachToParent is true.
    RelativeCardBinding binding = bind(inflater.inflate(R.layout.item_election_banner, parent, false));
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
