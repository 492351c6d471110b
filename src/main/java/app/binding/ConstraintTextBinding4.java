package app.binding;

import com.zaldatix.android.brivobex.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binds a ConstraintLayout with an inner layout, a nested header binding and two text views.
 */
public final class ConstraintTextBinding4 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;


  /** Looked up by id tv_add when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tvAdd;

  /** Looked up by id tv_more when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tvMore;
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final NewsHeaderBinding content;

  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final AppCompatTextView textTwo;

  public ConstraintTextBinding4(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull NewsHeaderBinding content,
      @NonNull AppCompatTextView textOne, @NonNull AppCompatTextView textTwo) {
    this.rootView = rootView;
    this.layout = layout;
    this.content = content;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.tvAdd = ViewBindings.findChildViewById(rootView, R.id.tv_add);
    this.tvMore = ViewBindings.findChildViewById(rootView, R.id.tv_more);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
