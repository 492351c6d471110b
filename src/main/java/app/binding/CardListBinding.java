package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The root is a CardView that wraps a RecyclerView, and both are supplied by the caller.
 */
public final class CardListBinding implements ViewBinding {

  @NonNull public final CardView rootView;

  @NonNull public final RecyclerView recyclerView;

  public CardListBinding(@NonNull CardView rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
