/*
 * Binds the two_text layout: a ConstraintLayout with required title and subtitle texts, plus two
 * optional texts. inflate builds the layout, bind checks the required pair and fills the optional
 * ones, and the root is attached to a parent only when asked.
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
public final class TwoTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    

  /** Looked up by id text_one when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView textOne;

  /** Looked up by id text_two when the binding is made by bind or inflate; null otherwise. */
  public AppCompatTextView textTwo;
    @NonNull
    public final TextView titleText;
    
    @NonNull
    public final TextView subtitleText;

    public TwoTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
        @NonNull TextView subtitleText) {
        this.rootLayout = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }


  @NonNull
  public static TwoTextBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    // The title_text check runs first. If both texts are missing, only title_text is named in the
    // exception.
    missingId: {
      id = R.id.title_text;
      TextView v_titleText = ViewBindings.findChildViewById(rootView, id);
      if (v_titleText == null) {
        break missingId;
      }
      id = R.id.subtitle_text;
      TextView v_subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (v_subtitleText == null) {
        break missingId;
      }
      // Reached only with both required views found. A root that is not a ConstraintLayout fails
      // this cast.
      TwoTextBinding result = new TwoTextBinding((ConstraintLayout) rootView, v_titleText, v_subtitleText);
      // These two optional lookups never throw; an absent id leaves the field null.
      result.textOne = ViewBindings.findChildViewById(rootView, R.id.text_one);
      result.textTwo = ViewBindings.findChildViewById(rootView, R.id.text_two);
      return result;
    }
    // id holds the id of the failed lookup, for example subtitle_text when only the title was
    // found, and getResourceName turns it into the full name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TwoTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root takes layout params from parent but is not attached while inflating. addView then
    // attaches it only when attachToParent is true, which needs a non-null parent.
    TwoTextBinding binding = bind(inflater.inflate(R.layout.two_text, parent, false));
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
