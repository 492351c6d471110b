/*
 * Binds a layout of four text views under a ConstraintLayout root. inflate inflates the text_quad
 * layout, hands its root to bind, and optionally attaches it to the parent. bind finds the four
 * required ids in order and throws, naming the first one missing. Four getters return the same
 * fields under dialog-role names.
 */
package app.binding;


import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TextQuadBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final AppCompatTextView thirdText;
    @NonNull
    public final AppCompatTextView fourthText;

    public TextQuadBinding(@NonNull ConstraintLayout rootView,
                           @NonNull TextView firstText,
                           @NonNull TextView secondText,
                           @NonNull AppCompatTextView thirdText,
                           @NonNull AppCompatTextView fourthText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

  @NonNull
  public static TextQuadBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    // Any break leaves id holding the lookup that failed and skips to the throw below. For
    // example, with first_text and second_text present but third_text absent, the message names
    // third_text and fourth_text is never checked.
    missingId: {
      id = R.id.first_text;
      TextView v_firstText = ViewBindings.findChildViewById(rootView, id);
      if (v_firstText == null) {
        break missingId;
      }
      id = R.id.second_text;
      TextView v_secondText = ViewBindings.findChildViewById(rootView, id);
      if (v_secondText == null) {
        break missingId;
      }
      id = R.id.third_text;
      AppCompatTextView v_thirdText = ViewBindings.findChildViewById(rootView, id);
      if (v_thirdText == null) {
        break missingId;
      }
      id = R.id.fourth_text;
      AppCompatTextView v_fourthText = ViewBindings.findChildViewById(rootView, id);
      if (v_fourthText == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout; any other type throws ClassCastException even when
      // all four children are found.
      TextQuadBinding result = new TextQuadBinding((ConstraintLayout) rootView, v_firstText, v_secondText, v_thirdText, v_fourthText);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TextQuadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply the root's LayoutParams,
    // while bind still checks the children before the view joins any hierarchy.
    TextQuadBinding binding = bind(inflater.inflate(R.layout.text_quad, parent, false));
    // parent is nullable, but attachToParent true with a null parent fails with
    // NullPointerException on addView.
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }

  /** The four texts by their roles in the confirm dialog: title, message, yes and cancel. */
  @NonNull
  public TextView getTvTitle() {
    return firstText;
  }

  @NonNull
  public TextView getTvContent() {
    return secondText;
  }

  @NonNull
  public AppCompatTextView getBtnOk() {
    return thirdText;
  }

  @NonNull
  public AppCompatTextView getBtnCancle() {
    return fourthText;
  }
}
