/*
 * Binds a ConstraintLayout row with a required TextView, text, and an optional btn_ok. This
 * binding finds btn_ok in its constructor rather than in bind, so even direct construction fills
 * that field.
 */
package app.binding;


import android.view.LayoutInflater;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
public final class TextRowBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  @NonNull public final TextView text;

  /** Looked up by id btn_ok; null when the layout lacks it. */
  public AppCompatTextView btnOk;

  public TextRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
    // Runs on every construction, including the one inside bind. The lookup searches only below
    // rootView, and a null result is stored, not reported.
    this.btnOk = ViewBindings.findChildViewById(rootView, R.id.btn_ok);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextRowBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.text;
      TextView v_text = ViewBindings.findChildViewById(rootView, id);
      if (v_text == null) {
        break missingId;
      }
      TextRowBinding result = new TextRowBinding((ConstraintLayout) rootView, v_text);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TextRowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is returned detached.
    // bind then performs the required check on text.
    return bind(inflater.inflate(R.layout.text_row, null, false));
  }
}
