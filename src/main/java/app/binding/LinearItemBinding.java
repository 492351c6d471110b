/*
 * Binds a LinearLayout row of three texts. bind finds first_text, second_text and third_text under
 * a given root and throws, naming the first absent one. inflate creates the linear_item layout,
 * binds it, then optionally attaches it to parent.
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
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class LinearItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    public LinearItemBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText,
            @NonNull TextView secondText, @NonNull TextView thirdText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

  @NonNull
  public static LinearItemBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is named in the exception.
    int id;
    missingId: {
      // Ids are checked in this order, so with second_text and third_text both absent, the message
      // names second_text.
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
      TextView v_thirdText = ViewBindings.findChildViewById(rootView, id);
      if (v_thirdText == null) {
        break missingId;
      }
      // The cast requires the layout root to be a LinearLayout.
      LinearItemBinding result = new LinearItemBinding((LinearLayout) rootView, v_firstText, v_secondText, v_thirdText);
      return result;
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LinearItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and adding the root afterwards means bind runs before the
    // root joins parent, so a failed bind leaves parent untouched.
    LinearItemBinding binding = bind(inflater.inflate(R.layout.linear_item, parent, false));
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
