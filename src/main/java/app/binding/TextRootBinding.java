/*
 * Binds the item_city layout, a ConstraintLayout with one required message text and one optional
 * name text. inflate builds the layout and calls bind, then optionally attaches the root to a
 * parent. bind fails with the resource name of message_text if that view is absent.
 */
package app.binding;


import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldatix.android.brivobex.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
public final class TextRootBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    

  /** Looked up by id name when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView name;
    @NonNull
    public final TextView messageText;

    public TextRootBinding(@NonNull ConstraintLayout rootView, @NonNull TextView messageText) {
        this.rootLayout = rootView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }


  @NonNull
  public static TextRootBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    // With a single required view, a break always reports message_text.
    missingId: {
      id = R.id.message_text;
      TextView v_messageText = ViewBindings.findChildViewById(rootView, id);
      if (v_messageText == null) {
        break missingId;
      }
      TextRootBinding result = new TextRootBinding((ConstraintLayout) rootView, v_messageText);
      // Looked up after construction, so a missing name view leaves the field null without failing
      // the bind.
      result.name = ViewBindings.findChildViewById(rootView, R.id.name);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TextRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent without attaching gives the root layout params from parent. attachToParent
    // true then calls addView on parent, so parent must not be null in that case.
    TextRootBinding binding = bind(inflater.inflate(R.layout.item_city, parent, false));
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
