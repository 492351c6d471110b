package app.binding;


import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zaldatix.android.brivobex.widget.ItemLocalTopNewsSmallView;
import com.zaldatix.android.brivobex.widget.ItemLocalTopNewsViewBig;

/**
 * Binds a news block of one large story view, two small story views and a divider, all required,
 * plus two further small views that may be absent. bind looks up the four required ids in order
 * and throws on the first missing one; only after construction does it try the two optional ids.
 * inflate wraps bind and optionally attaches the result to a parent.
 */
public final class LocalTopNewsBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;


  /** Looked up by id top_view_small2 when the binding is made by bind or inflate; null otherwise. */
  public ItemLocalTopNewsSmallView topViewSmall2;

  /** Looked up by id top_view_small3 when the binding is made by bind or inflate; null otherwise. */
  public ItemLocalTopNewsSmallView topViewSmall3;
  @NonNull public final ItemLocalTopNewsViewBig bigNewsView;

  @NonNull public final ItemLocalTopNewsSmallView firstSmallNewsView;

  @NonNull public final ItemLocalTopNewsSmallView secondSmallNewsView;

  @NonNull public final View dividerView;

  /**
   * Takes only the required views; topViewSmall2 and topViewSmall3 stay null here and are filled
   * in by bind.
   */
  public LocalTopNewsBinding(@NonNull ConstraintLayout root,
      @NonNull ItemLocalTopNewsViewBig bigNewsView,
      @NonNull ItemLocalTopNewsSmallView firstSmallNewsView,
      @NonNull ItemLocalTopNewsSmallView secondSmallNewsView, @NonNull View dividerView) {
    this.root = root;
    this.bigNewsView = bigNewsView;
    this.firstSmallNewsView = firstSmallNewsView;
    this.secondSmallNewsView = secondSmallNewsView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LocalTopNewsBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    // The order of the checks decides which id the exception names: with both big_news_view and
    // divider_view absent, only big_news_view is reported, because the first break skips the rest.
    missingId: {
      id = R.id.big_news_view;
      ItemLocalTopNewsViewBig v_bigNewsView = ViewBindings.findChildViewById(rootView, id);
      if (v_bigNewsView == null) {
        break missingId;
      }
      id = R.id.first_small_news_view;
      ItemLocalTopNewsSmallView v_firstSmallNewsView = ViewBindings.findChildViewById(rootView, id);
      if (v_firstSmallNewsView == null) {
        break missingId;
      }
      id = R.id.second_small_news_view;
      ItemLocalTopNewsSmallView v_secondSmallNewsView = ViewBindings.findChildViewById(rootView, id);
      if (v_secondSmallNewsView == null) {
        break missingId;
      }
      id = R.id.divider_view;
      View v_dividerView = ViewBindings.findChildViewById(rootView, id);
      if (v_dividerView == null) {
        break missingId;
      }
      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException after every required view has been found.
      LocalTopNewsBinding result = new LocalTopNewsBinding((ConstraintLayout) rootView, v_bigNewsView, v_firstSmallNewsView, v_secondSmallNewsView, v_dividerView);
      result.topViewSmall2 = ViewBindings.findChildViewById(rootView, R.id.top_view_small2);
      result.topViewSmall3 = ViewBindings.findChildViewById(rootView, R.id.top_view_small3);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LocalTopNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent is passed with attach set to false so the root gets layout params from it; the
    // addView below attaches it only when asked, and then needs a non-null parent.
    LocalTopNewsBinding binding = bind(inflater.inflate(R.layout.item_local_top_news, parent, false));
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
