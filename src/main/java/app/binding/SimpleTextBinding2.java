/*
 * Binds a small text layout. inflate builds local_hint_more_city and passes it to bind, which
 * requires content_text and throws, naming it, if it is absent. bind then fills actionManageCity,
 * which stays null when the layout lacks it.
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

public final class SimpleTextBinding2 implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;


  /** Looked up by id action_manage_city when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView actionManageCity;
  @NonNull
  public final TextView contentText;

  /**
   * Stores only the required text view. If the constructor is called directly, actionManageCity
   * stays null, since only bind assigns it.
   */
  public SimpleTextBinding2(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentText) {
    this.root = rootView;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }


  @NonNull
  public static SimpleTextBinding2 bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    // There is a single required check, so whenever this block breaks out, the exception names
    // content_text.
    missingId: {
      id = R.id.content_text;
      TextView v_contentText = ViewBindings.findChildViewById(rootView, id);
      if (v_contentText == null) {
        break missingId;
      }
      SimpleTextBinding2 result = new SimpleTextBinding2((ConstraintLayout) rootView, v_contentText);
      // This lookup does not break out: an absent id stores null. A view of another class under
      // this id throws ClassCastException on assignment.
      result.actionManageCity = ViewBindings.findChildViewById(rootView, R.id.action_manage_city);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SimpleTextBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    SimpleTextBinding2 binding = bind(inflater.inflate(R.layout.local_hint_more_city, parent, false));
    // A true flag needs a non-null parent; with a null parent, this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
