package app.binding;


import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
/**
 * Minimal binding with one text view under a constraint root; both views are required.
 */
public final class TextItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

  /** Looked up by id tip when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView tip;
    @NonNull
    public final TextView textView;

    public TextItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

  @NonNull
  public static TextItemBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      id = R.id.text_view;
      TextView v_textView = ViewBindings.findChildViewById(rootView, id);
      if (v_textView == null) {
        break missingId;
      }
      TextItemBinding result = new TextItemBinding((ConstraintLayout) rootView, v_textView);
      result.tip = ViewBindings.findChildViewById(rootView, R.id.tip);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
