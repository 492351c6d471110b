/*
 * Binds a comment list whose LinearLayoutCompat root holds a RecyclerView, a bottom LinearLayout
 * and an empty-state text. inflate builds the view tree and passes it to bind. bind looks up each
 * required child and throws if one is absent, and only then calls the constructor, so every final
 * field is set on a returned binding.
 */
package app.binding;


import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
public final class CommentListBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The parameters follow bind's lookup order (recycler view, bottom layout, empty text), not the
   * field order.
   */
  public CommentListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout bottomLayout,
      @NonNull AppCompatTextView emptyText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }


  @NonNull
  public static CommentListBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id. For
    // example, if recycler_view and bottom_layout exist but empty_text does not, id is
    // R.id.empty_text when the exception is built.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView v_recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (v_recyclerView == null) {
        break missingId;
      }
      id = R.id.bottom_layout;
      LinearLayout v_bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (v_bottomLayout == null) {
        break missingId;
      }
      id = R.id.empty_text;
      AppCompatTextView v_emptyText = ViewBindings.findChildViewById(rootView, id);
      if (v_emptyText == null) {
        break missingId;
      }
      // The root must be a LinearLayoutCompat, or the cast throws ClassCastException.
      CommentListBinding result = new CommentListBinding((LinearLayoutCompat) rootView, v_recyclerView, v_bottomLayout, v_emptyText);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CommentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached so parent can still supply its layout params, and it is
    // added only when asked; parent must be non-null when attachToParent is true.
    CommentListBinding binding = bind(inflater.inflate(R.layout.comment_list, parent, false));
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
