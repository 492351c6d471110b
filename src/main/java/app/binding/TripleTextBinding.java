/*
 * Binds a ConstraintLayout holding three required text views (text_first, text_second and
 * text_third) plus an optional tv_yes. inflate builds triple_text with no parent and passes it to
 * bind. bind validates the three required ids in order and then fills tv_yes, leaving it null if
 * absent.
 */
package app.binding;


import android.view.LayoutInflater;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
public final class TripleTextBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;


  /** Looked up by id tv_yes when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tvYes;
  @NonNull public final AppCompatTextView textFirst;

  @NonNull public final AppCompatTextView textSecond;

  @NonNull public final AppCompatTextView textThird;

  public TripleTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textFirst, @NonNull AppCompatTextView textSecond,
      @NonNull AppCompatTextView textThird) {
    this.rootView = rootView;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripleTextBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      // Checks run first to third. If text_second is the first absent view, id is R.id.text_second
      // when the block is left, and text_third is never searched.
      id = R.id.text_first;
      AppCompatTextView v_textFirst = ViewBindings.findChildViewById(rootView, id);
      if (v_textFirst == null) {
        break missingId;
      }
      id = R.id.text_second;
      AppCompatTextView v_textSecond = ViewBindings.findChildViewById(rootView, id);
      if (v_textSecond == null) {
        break missingId;
      }
      id = R.id.text_third;
      AppCompatTextView v_textThird = ViewBindings.findChildViewById(rootView, id);
      if (v_textThird == null) {
        break missingId;
      }
      TripleTextBinding result = new TripleTextBinding((ConstraintLayout) rootView, v_textFirst, v_textSecond, v_textThird);
      // The optional lookup comes after construction because tvYes is not a constructor parameter;
      // a direct constructor call leaves it null.
      result.tvYes = ViewBindings.findChildViewById(rootView, R.id.tv_yes);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TripleTextBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-derived layout params and unattached.
    return bind(inflater.inflate(R.layout.triple_text, null, false));
  }
}
